// Stand-in for the NetEase IM UI kit's team change observable (NimUIKit.getTeamChangedObservable()).
// The stand-in service has no teams, so it never notifies; a test may call the observers it lists.
package com.netease.nim.uikit.api.model.team;

import java.util.ArrayList;
import java.util.List;

public class TeamChangedObservable {
    private final List<TeamDataChangedObserver> teamObservers = new ArrayList<>();
    private final List<TeamMemberDataChangedObserver> memberObservers = new ArrayList<>();

    public void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
        if (register) {
            if (!teamObservers.contains(observer)) {
                teamObservers.add(observer);
            }
        } else {
            teamObservers.remove(observer);
        }
    }

    public void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver observer, boolean register) {
        if (register) {
            if (!memberObservers.contains(observer)) {
                memberObservers.add(observer);
            }
        } else {
            memberObservers.remove(observer);
        }
    }

    public List<TeamDataChangedObserver> getTeamObservers() {
        return new ArrayList<>(teamObservers);
    }

    public List<TeamMemberDataChangedObserver> getMemberObservers() {
        return new ArrayList<>(memberObservers);
    }
}
