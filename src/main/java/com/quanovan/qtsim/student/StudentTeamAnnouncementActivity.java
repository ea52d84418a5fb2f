package com.quanovan.qtsim.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.team.helper.AnnouncementHelper;
import com.netease.nim.uikit.business.team.model.Announcement;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.team.model.Team;
import com.quanovan.qtsim.R;

/**
 * A team's announcement as a student sees it: read only, the latest one. The team comes from the
 * cache, else from the server; a team that cannot be had closes the screen.
 */
public class StudentTeamAnnouncementActivity extends UI {
    private static final String EXTRA_TEAM_ID = "EXTRA_TEAM_ID";

    private TextView contentText;

    public static void start(Context context, String teamId) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        intent.setClass(context, StudentTeamAnnouncementActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_student_team_announcement_activity);
        NimToolBarOptions options = new NimToolBarOptions();
        options.titleString = "群公告";
        setToolBar(R.id.toolbar, options);
        contentText = findView(R.id.tv_announcement_content);
        loadTeam(getIntent().getStringExtra(EXTRA_TEAM_ID));
    }

    private void loadTeam(String teamId) {
        Team team = TeamDataCache.getInstance().getTeamById(teamId);
        if (team != null) {
            showAnnouncement(team);
        } else {
            TeamDataCache.getInstance().fetchTeamById(teamId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        showAnnouncement(result);
                    } else {
                        Toast.makeText(StudentTeamAnnouncementActivity.this, R.string.team_not_exist, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        }
    }

    private void showAnnouncement(Team team) {
        Announcement announcement = AnnouncementHelper.getLastAnnouncement(team.getId(), team.getAnnouncement());
        if (announcement != null && !TextUtils.isEmpty(announcement.getContent())) {
            contentText.setText(announcement.getContent());
        } else {
            contentText.setText(R.string.team_announcement_none);
        }
    }
}
