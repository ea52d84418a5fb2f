/*
 * Holds the goods details embedded in an order response: title, image, freight text, a type
 * number, and the coupon code, URL, start date and end date, all with plain getters and setters.
 * The order view holders read it through getGoodsInfo(). The list and content rows show the title
 * and image, the content row also shows the freight, the coupon dates fill the coupon info text,
 * and the redeem row shows and copies the coupon code and URL. @Keep stops code shrinking from
 * removing or renaming it.
 */
package com.renmevex.bnzpnew.greenbeanshop.entity.resp;

import android.support.annotation.Keep;

@Keep
public class GoodsInfoBean {
    private String couponCode;
    /**
     * The dates stay strings and go straight into the beanshop_coupon_info format, so no parsing
     * or reformatting happens here.
     */
    private String couponEndDate;
    private String couponStartDate;
    private String couponUrl;
    private String freight;
    private String indexImg;
    private String title;
    private int type;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponEndDate() {
        return couponEndDate;
    }

    public void setCouponEndDate(String couponEndDate) {
        this.couponEndDate = couponEndDate;
    }

    public String getCouponStartDate() {
        return couponStartDate;
    }

    public void setCouponStartDate(String couponStartDate) {
        this.couponStartDate = couponStartDate;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getIndexImg() {
        return indexImg;
    }

    public void setIndexImg(String indexImg) {
        this.indexImg = indexImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
