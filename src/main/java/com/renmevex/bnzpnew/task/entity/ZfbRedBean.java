/*
 * Serializable guide data holding explanatory text, two page URLs and a list of ZfbRedImageBean
 * guide entries, each with a title and images.
 */
package com.renmevex.bnzpnew.task.entity;

import java.io.Serializable;
import java.util.List;

/**
 * desc:开通支付宝红包指引
 */

public class ZfbRedBean implements Serializable {

    public String zfbRedBagWord; // 支付宝红包ID填写说明

    public String openZfbUrl; // "开通支付宝红包弹窗，点击【马上开通】跳转的h5地址",
    public String wechatOpenZfbUrl; // 微信购买获得手淘红包


    public List<ZfbRedImageBean> zfbGuideList;

}
