package com.renmevex.bnzpnew.clockIn.entity;

import java.io.Serializable;

/**
 * 小程序二维码
 */
public class MiniCodeEntity implements Serializable {
    /**
     * 二维码地址
     */
    public String qrCodeUrl;
}
