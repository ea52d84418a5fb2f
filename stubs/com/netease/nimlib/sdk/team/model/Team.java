// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.team.model.Team: a chat team. The
// stand-in service has none (a test may put one into TeamDataCache).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    TeamTypeEnum getType();

    String getCreator();

    int getMemberCount();

    String getAnnouncement();

    boolean isMyTeam();

    boolean isAllMute();
}
