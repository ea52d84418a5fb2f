/*
 * Holds the mutable WeChat app id and the fixed strings that JumpUtil matches against targets and
 * Bundle keys.
 */
package com.obdatix.lib.qtsrouterapi.route.wechat;

public class WXConfig {

    public static String wxAppId = "YOUR_WX_APP_ID";

    public static final String MINI_PROGRAM_KEY = "WXMini";

    public static final String THIRD_PARTY_KEY = "QTSThird";

    public static final String USER_NAME_KEY = "userName";

    public static final String PATH_KEY = "path";

    public static final String APP_ID_KEY = "appId";

}
