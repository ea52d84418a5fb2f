// Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.impl.cache.TeamDataCache: the kit's
// cache of teams. The stand-in IM service holds no teams: the cache starts empty, a fetch of a team
// answers "not found" (404) and a member list answers empty. A test may put a team into the cache
// with addOrUpdateTeam.
package com.netease.nim.uikit.impl.cache;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamDataCache {
    private static final int NOT_FOUND = 404;
    private static final TeamDataCache instance = new TeamDataCache();

    private final Map<String, Team> teams = new HashMap<>();

    public static TeamDataCache getInstance() {
        return instance;
    }

    public Team getTeamById(String teamId) {
        return teamId == null ? null : teams.get(teamId);
    }

    public void addOrUpdateTeam(Team team) {
        if (team != null) {
            teams.put(team.getId(), team);
        }
    }

    public void fetchTeamById(String teamId, SimpleCallback<Team> callback) {
        if (callback != null) {
            callback.onResult(false, null, NOT_FOUND);
        }
    }

    public void fetchTeamMemberList(String teamId, SimpleCallback<List<TeamMember>> callback) {
        if (callback != null) {
            callback.onResult(true, new ArrayList<TeamMember>(), 200);
        }
    }
}
