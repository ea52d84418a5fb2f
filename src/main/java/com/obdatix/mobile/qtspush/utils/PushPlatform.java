/*
 * Lists the integrated third-party push channels. Each pairs a channel name, also used as its
 * token prefix, with a numeric type from 1 to 4.
 */
package com.obdatix.mobile.qtspush.utils;

public enum PushPlatform {
    //集成的第三方通道
    MI("xiaomi", 1),
    HUAWEI("huawei", 2),
    GETUI("getui", 3),
    FLYME("flyme", 4);

    private String tokenPrefix;
    private String name;
    private int type;

    PushPlatform(String name, int type) {
        this.tokenPrefix = name;
        this.name = name;
        this.type = type;
    }

    public String getTokenPrefix() {
        return tokenPrefix;
    }

    public int getType() {
        return type;
    }
}
