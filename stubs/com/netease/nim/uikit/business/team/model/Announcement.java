// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.business.team.model.Announcement: one
// team announcement, as AnnouncementHelper reads it from the team's announcement field.
package com.netease.nim.uikit.business.team.model;

public class Announcement {
    private final String teamId;
    private final String title;
    private final String content;

    public Announcement(String teamId, String title, String content) {
        this.teamId = teamId;
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
