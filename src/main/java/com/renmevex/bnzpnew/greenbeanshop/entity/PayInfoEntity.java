package com.renmevex.bnzpnew.greenbeanshop.entity;

import java.io.Serializable;

/**
 * Answer to building or paying an order. pay is false when nothing is left to pay (beans only);
 * then object is empty.
 */
public class PayInfoEntity implements Serializable {
    private long orderId;
    private boolean pay;
    private PayObject object;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public PayObject getObject() {
        return object;
    }

    public void setObject(PayObject object) {
        this.object = object;
    }

    /**
     * What the pay SDK needs: the WeChat fields, or the Alipay order string.
     */
    public static class PayObject implements Serializable {
            private String partnerid;
        private String prepayid;
        private String nonceStr;
        private String timeStamp;
        private String packages;
        private String paySign;
        private String orderInfo;

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPackages() {
            return packages;
        }

        public void setPackages(String packages) {
            this.packages = packages;
        }

        public String getPaySign() {
            return paySign;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }
    }

}
