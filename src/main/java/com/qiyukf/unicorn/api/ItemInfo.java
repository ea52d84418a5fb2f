package com.qiyukf.unicorn.api;

/**
 * 智能机器人的菜单条目信息
 */
public class ItemInfo {

    /**
     * 条目名
     */
    public String label;
    /**
     * 根据extra机器人解析出来target id
     */
    public String value;
    /**
     * 机器人扩展字段
     */
    public String extra;
}
