// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.team.constant.TeamFieldEnum: the team
// field an update changes.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Announcement
}
