/*
 * Serializable data holder for one goods entry in an exchange ranking list. Every value is only
 * stored and returned, with no checks and no derived values. Several fields are public and also
 * have accessors, so a write through either path lands in the same field. toString prints the
 * accessor-backed fields but leaves out goodsTag, goodsType, beginTime, endTime, jumpUrl and
 * duibaGoodsId.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization. No field is
 * transient, so every field, public ones included, is written.
 */
public class ExchangeRankingEntity implements Serializable {
    /**
     * 兑吧id
     */
    private long duibdGoodsId;
    /**
     * 商品logo
     */
    public String logo;
    /**
     * 商品分类
     */
    private int port;
    /**
     * 挖氪豆
     */
    public String money;
    /**
     * 刮刀价格
     */
    private String portType;
    /**
     * 商品优先级
     */
    private String priority;
    /**
     * 商品在指定市场中的id
     */
    private int provinceId;
    /**
     * 商品积分
     */
    public String score;
    /**
     * 商品状态
     */
    private String status;
    /**
     * 子标题
     */
    public String subTitle;
    /**
     * 标题
     */
    public String title;
    /**
     * 商品在指定城市中的id
     */
    private int townId;
    /**
     * 商品url
     */
    private String url;
    /**
     * classId has no doc comment and is kept as a String, while port, provinceId and townId are
     * ints.
     */
    private String classId;

    /**
     * Reads duibdGoodsId, which is a different field from the public duibaGoodsId declared near
     * the end. Neither accessor pair touches the other field.
     */
    public long getDuibdGoodsId() {
        return duibdGoodsId;
    }

    public void setDuibdGoodsId(long duibdGoodsId) {
        this.duibdGoodsId = duibdGoodsId;
    }

    /**
     * 商品标签
     */
    public String goodsTag;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTownId() {
        return townId;
    }

    public void setTownId(int townId) {
        this.townId = townId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPortType() {
        return portType;
    }

    public void setPortType(String portType) {
        this.portType = portType;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    @Override
    public String toString() {
        // String fields print inside quotes, so an unset one shows as logo='null'. Numeric fields
        // print bare, so a fresh instance shows duibdGoodsId=0, port=0, provinceId=0 and townId=0.
        return "ExchangeRankingEntity{" +
                "duibdGoodsId=" + duibdGoodsId +
                ", logo='" + logo + '\'' +
                ", port=" + port +
                ", money='" + money + '\'' +
                ", portType='" + portType + '\'' +
                ", priority='" + priority + '\'' +
                ", provinceId=" + provinceId +
                ", score='" + score + '\'' +
                ", status='" + status + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", title='" + title + '\'' +
                ", townId=" + townId +
                ", url='" + url + '\'' +
                ", classId='" + classId + '\'' +
                '}';
    }

    /**
     * goodsType, beginTime and endTime are public longs with no accessors. They stay 0 until
     * assigned directly and do not appear in toString.
     */
    public long goodsType;
    public long beginTime;
    public long endTime;

    //自定义商品字段
    public String jumpUrl;
    /**
     * duibaGoodsId is reached only by direct field access. setDuibdGoodsId writes duibdGoodsId and
     * leaves this field unchanged.
     */
    public long duibaGoodsId;
}
