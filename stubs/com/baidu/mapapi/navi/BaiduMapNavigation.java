// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): hand-off to web navigation. No map
// service is reachable here, so no page is opened: the request is only recorded (lastWebNaviRequest).
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {
    private static volatile NaviParaOption lastWebNaviRequest;

    public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
        lastWebNaviRequest = option;
    }

    /** Stand-in: the last web navigation asked for, or null. */
    public static NaviParaOption lastWebNaviRequest() {
        return lastWebNaviRequest;
    }
}
