// Stand-in for the NetEase IM UI kit's
// com.netease.nim.uikit.business.session.fragment.TeamMessageFragment: the message list of a team
// chat, told which team it shows.
package com.netease.nim.uikit.business.session.fragment;

import com.netease.nimlib.sdk.team.model.Team;

public class TeamMessageFragment extends MessageFragment {
    private Team team;

    public void setTeam(Team team) {
        this.team = team;
    }
}
