/*
 * Fills a caller-supplied map with three route group names, each bound to its own group class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$customer_task implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> map) {
        // Map.put replaces any class already stored under the same name.
        map.put("smallTask", ARouter$$Group$$smallTask.class);
        map.put("task", ARouter$$Group$$task.class);
        map.put("ttttt", ARouter$$Group$$ttttt.class);
    }
}
