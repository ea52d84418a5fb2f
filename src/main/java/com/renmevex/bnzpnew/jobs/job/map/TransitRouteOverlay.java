package com.renmevex.bnzpnew.jobs.job.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * 用于显示公交换乘路线的overlay：起点、终点标记和沿途的折线
 */
public class TransitRouteOverlay extends RouteLineOverlay<TransitRouteLine> {

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
