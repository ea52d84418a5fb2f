package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.RouteGroup;
import com.alibaba.android.arouter.facade.template.RouteRoot;

import java.util.Map;

public class ARouter$$Root$$customer_task implements RouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends RouteGroup>> map) {
        // Keys are group names; each class is stored, not instantiated, and a repeated key keeps
        // the last put.
        map.put("smallTask", ARouter$$Group$$smallTask.class);
        map.put("task", ARouter$$Group$$task.class);
        map.put("ttttt", ARouter$$Group$$ttttt.class);
    }
}
