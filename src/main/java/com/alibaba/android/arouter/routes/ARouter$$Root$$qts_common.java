package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.RouteGroup;
import com.alibaba.android.arouter.facade.template.RouteRoot;

import java.util.Map;

public class ARouter$$Root$$qts_common implements RouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends RouteGroup>> map) {
        // Registers two groups; an existing "common" or "share" entry in the map is overwritten.
        map.put("common", ARouter$$Group$$common.class);
        map.put("share", ARouter$$Group$$share.class);
    }
}
