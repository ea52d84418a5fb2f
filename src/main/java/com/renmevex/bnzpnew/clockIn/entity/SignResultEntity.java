/*
 * Serializable holder with public fields and no methods, so any code may read or write them
 * directly; keep is a String here, unlike ClockInEntity's int.
 */
package com.renmevex.bnzpnew.clockIn.entity;

import java.io.Serializable;

/**
 * H5获取签到结果的信息
 */
public class SignResultEntity implements Serializable {

    /**
     * 连续打卡时长
     */
    public String keep;

    /**
     * 小程序分享地址
     */
    public String miniAppShareUrl;

    /**
     * 小程序二维码地址
     */
    public String miniCodeUrl;

    /**
     * 累计打卡次数
     */
    public int number;

    /**
     * 是否打卡成功
     */
    public boolean show;

    public String url;
    public boolean first;
    public String urlKey;
    public String userAvatar;
    public String userName;
}
