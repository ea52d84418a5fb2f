// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.business.team.helper.AnnouncementHelper:
// a team's announcement field holds a JSON array of {"title", "content"} objects, oldest first.
// makeAnnounceJson appends one; the readers return the newest first.
package com.netease.nim.uikit.business.team.helper;

import android.text.TextUtils;

import com.netease.nim.uikit.business.team.model.Announcement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementHelper {
    private static final String TITLE = "title";
    private static final String CONTENT = "content";

    /**
     * @return the given announcements with one more (title, content) at the end, as JSON
     */
    public static String makeAnnounceJson(String announce, String title, String content) {
        JSONArray array = parse(announce);
        try {
            JSONObject item = new JSONObject();
            item.put(TITLE, title);
            item.put(CONTENT, content);
            array.put(item);
        } catch (JSONException e) {
            // put only fails for non-finite numbers
        }
        return array.toString();
    }

    /**
     * @param limit at most this many, newest first; 0 or less for all
     */
    public static List<Announcement> getAnnouncements(String teamId, String announce, int limit) {
        List<Announcement> announcements = new ArrayList<>();
        JSONArray array = parse(announce);
        for (int i = array.length() - 1; i >= 0; i--) {
            if (limit > 0 && announcements.size() >= limit) {
                break;
            }
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                announcements.add(new Announcement(teamId, item.optString(TITLE, null), item.optString(CONTENT, null)));
            }
        }
        return announcements;
    }

    public static Announcement getLastAnnouncement(String teamId, String announce) {
        List<Announcement> announcements = getAnnouncements(teamId, announce, 1);
        return announcements.isEmpty() ? null : announcements.get(0);
    }

    private static JSONArray parse(String announce) {
        if (!TextUtils.isEmpty(announce)) {
            try {
                return new JSONArray(announce);
            } catch (JSONException e) {
                // not an announcement list: read as none
            }
        }
        return new JSONArray();
    }
}
