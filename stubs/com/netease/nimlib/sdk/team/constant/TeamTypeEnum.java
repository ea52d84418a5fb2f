// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.team.constant.TeamTypeEnum: normal or
// advanced team.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal,
    Advanced
}
