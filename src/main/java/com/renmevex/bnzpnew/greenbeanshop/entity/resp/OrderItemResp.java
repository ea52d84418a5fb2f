package com.renmevex.bnzpnew.greenbeanshop.entity.resp;

import android.support.annotation.Keep;

/**
 * One order of the order list.
 */
@Keep
public class OrderItemResp {
    private long orderId;
    /**
     * 10 awaiting payment, 15/20/40 closed after payment, 25 cancelled, 30 closed unpaid,
     * 80 awaiting delivery, 100 completed.
     */
    private int orderStatus;
    /**
     * 0 goods with specs, 1 and 2 coupons.
     */
    private int orderType;
    private int score;
    private double orderPrice;
    /**
     * JSON list of the chosen spec options.
     */
    private String spec;
    private GoodsInfoBean goodsInfo;
    private String courierNumber;
    private String courierCompany;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getCourierNumber() {
        return courierNumber;
    }

    public void setCourierNumber(String courierNumber) {
        this.courierNumber = courierNumber;
    }

    public String getCourierCompany() {
        return courierCompany;
    }

    public void setCourierCompany(String courierCompany) {
        this.courierCompany = courierCompany;
    }
}
