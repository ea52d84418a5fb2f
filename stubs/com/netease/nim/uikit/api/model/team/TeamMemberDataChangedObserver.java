// Stand-in for the NetEase IM UI kit's
// com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver: told when team members change.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamMemberDataChangedObserver {
    void onUpdateTeamMember(List<TeamMember> members);

    void onRemoveTeamMember(List<TeamMember> member);
}
