// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.team.TeamService: team changes.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.io.Serializable;

public interface TeamService {
    InvocationFuture<Void> removeMember(String teamId, String account);

    InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value);
}
