// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.business.uinfo.UserInfoHelper: the title
// of a session. A team shows its name when the kit has the team; otherwise, as the stand-in
// service knows no profiles, the id itself.
package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

public class UserInfoHelper {

    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = TeamDataCache.getInstance().getTeamById(id);
            if (team != null) {
                return team.getName();
            }
        }
        return id;
    }
}
