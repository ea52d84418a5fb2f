// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.business.team.helper.TeamHelper: display
// names of team members. The stand-in service knows no nicknames or profiles, so a member shows as
// their account.
package com.netease.nim.uikit.business.team.helper;

public class TeamHelper {

    public static String getTeamMemberDisplayName(String tid, String account) {
        return account;
    }

    public static String getDisplayNameWithoutMe(String tid, String account) {
        return account;
    }
}
