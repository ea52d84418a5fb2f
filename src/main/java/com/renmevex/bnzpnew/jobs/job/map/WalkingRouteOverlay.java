package com.renmevex.bnzpnew.jobs.job.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * 用于显示步行路线的overlay：起点、终点标记和沿途的折线
 */
public class WalkingRouteOverlay extends RouteLineOverlay<WalkingRouteLine> {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
