package com.renmevex.bnzpnew.greenbeanshop.entity.resp;

import android.support.annotation.Keep;

/**
 * Order detail. greenBeans is the user's balance, filled in after the balance request.
 */
@Keep
public class OrderDetailResp {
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
    private String promptMessage;
    /**
     * Time left to pay, in the unit CountdownTimer.setUpTimeForOrderDetail takes; 0 when
     * none.
     */
    private long residualPayTime;
    private String createTime;
    private String payTime;
    private String consignee;
    private String mobile;
    private String address;
    private int greenBeans;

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

    public String getPromptMessage() {
        return promptMessage;
    }

    public void setPromptMessage(String promptMessage) {
        this.promptMessage = promptMessage;
    }

    public long getResidualPayTime() {
        return residualPayTime;
    }

    public void setResidualPayTime(long residualPayTime) {
        this.residualPayTime = residualPayTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getGreenBeans() {
        return greenBeans;
    }

    public void setGreenBeans(int greenBeans) {
        this.greenBeans = greenBeans;
    }
}
