// Part of the NetEase IM SDK stand-in (not an SDK class): TeamService of a service that holds no
// teams, so a change to a team is refused as "not found" (code 404).
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.io.Serializable;

public class TeamServiceStandIn implements TeamService {
    private static final int NOT_FOUND = 404;

    @Override
    public InvocationFuture<Void> removeMember(String teamId, String account) {
        return Answer.failed(NOT_FOUND);
    }

    @Override
    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        return Answer.failed(NOT_FOUND);
    }
}
