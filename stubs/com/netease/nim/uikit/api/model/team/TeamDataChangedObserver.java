// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.api.model.team.TeamDataChangedObserver:
// told when teams change or are removed.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamDataChangedObserver {
    void onUpdateTeams(List<Team> teams);

    void onRemoveTeam(Team team);
}
