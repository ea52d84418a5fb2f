package com.renmevex.bnzpnew.greenbeanshop.entity;

import java.io.Serializable;

/**
 * Goods detail. Image lists are comma-separated URLs, spec is a JSON list of SpecEntity, and the
 * coupon times are milliseconds. type: 0 goods with specs, 1 and 2 coupons. activityType: 1 normal,
 * 2 sale, 3 limited-time surprise not started, 4 limited-time surprise running, 5 newcomer only.
 */
public class GoodDetailEntity implements Serializable {
    private String title;
    private String visitDesc;
    private String bannerImgs;
    private String detailImgs;
    private String sendTimeDesc;
    private String newArrivalDesc;
    private String returnDesc;
    private String freightDesc;
    private String spec;
    private int type;
    private long couponStartTime;
    private long couponEndTime;
    private int activityType;
    private int score;
    private double price;
    private int saleScore;
    private double salePrice;
    /**
     * Time left until the activity changes state, in the unit CountdownTimer.setUpTime takes.
     */
    private long leftTime;
    private int stock;
    private boolean exchangeable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVisitDesc() {
        return visitDesc;
    }

    public void setVisitDesc(String visitDesc) {
        this.visitDesc = visitDesc;
    }

    public String getBannerImgs() {
        return bannerImgs;
    }

    public void setBannerImgs(String bannerImgs) {
        this.bannerImgs = bannerImgs;
    }

    public String getDetailImgs() {
        return detailImgs;
    }

    public void setDetailImgs(String detailImgs) {
        this.detailImgs = detailImgs;
    }

    public String getSendTimeDesc() {
        return sendTimeDesc;
    }

    public void setSendTimeDesc(String sendTimeDesc) {
        this.sendTimeDesc = sendTimeDesc;
    }

    public String getNewArrivalDesc() {
        return newArrivalDesc;
    }

    public void setNewArrivalDesc(String newArrivalDesc) {
        this.newArrivalDesc = newArrivalDesc;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public String getFreightDesc() {
        return freightDesc;
    }

    public void setFreightDesc(String freightDesc) {
        this.freightDesc = freightDesc;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(long couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public long getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(long couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSaleScore() {
        return saleScore;
    }

    public void setSaleScore(int saleScore) {
        this.saleScore = saleScore;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public boolean isExchangeable() {
        return exchangeable;
    }

    public void setExchangeable(boolean exchangeable) {
        this.exchangeable = exchangeable;
    }
}
