/*
 * Serializable result of one sign-in made only of public fields, with no accessors or derived
 * values.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import java.io.Serializable;

public class SignResultEntity implements Serializable {
    public String headImage;//头像
    public String url;//跳转Url
    public int number;//第几个签到的
    public boolean show;//是否展示海报
    public boolean first;//是否首次签到
    public String miniAppShareUrl;//小程序码
    public String miniCodeUrl;
    public String urlKey;
}
