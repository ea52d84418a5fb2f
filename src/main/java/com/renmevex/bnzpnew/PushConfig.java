/*
 * Holds permission names as compile-time string constants; one is built by appending the
 * application ID, the rest are fixed literals.
 */
package com.renmevex.bnzpnew;

/**
 * 各推送平台统一配置
 * 目前集成了各推送的权限配置
 **/
public final class PushConfig {

  //权限:
  public static final class PermissionConstants {
    //个推
    public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService." + BuildConfig.APPLICATION_ID;
    //小米
    public static final String MIPUSH_RECEIVE_PERMISSION = "com.renmevex.bnzpnew.permission.MIPUSH_RECEIVE";
    /**
     * Fixed literals, so unlike the first constant they do not change with APPLICATION_ID.
     */
    public static final String RECEIVE_MSG_PERMISSION = "com.renmevex.bnzpnew.permission.RECEIVE_MSG";
    public static final String PUSH_MESSAGE_PERMISSION = "com.renmevex.bnzpnew.push.permission.MESSAGE";
  }
}
