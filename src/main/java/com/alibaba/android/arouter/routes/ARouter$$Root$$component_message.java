/*
 * Adds one entry to a caller-supplied map, binding the route group name "message" to its group
 * class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$component_message implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> map) {
        map.put("message", ARouter$$Group$$message.class); // 这个是：这个分组的key是这个，值是ARouter$$Group$$message这个类
    }
}
