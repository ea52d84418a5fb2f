/*
 * Holds one flash-sale item as a plain mutable bean. Each field has a matching getter and setter
 * with no checks or defaults, so unset int fields read as 0 and unset object fields read as null.
 * It is Serializable, so instances can go through Java serialization along with the
 * TimeLimitEntity list that holds them.
 */
package com.renmevex.bnzpnew.greenbeanshop.entity;

import java.io.Serializable;

public class FlashSaleList implements Serializable {

    private int allotStock;
    /**
     * The discount is stored as a String exactly as set; nothing here derives it from price and
     * salePrice.
     */
    private String discount;
    private int id;
    private String indexImg;
    /**
     * Typed as Number so the value keeps whatever numeric type it was set with; callers pick
     * intValue() or doubleValue() themselves, and a null price comes back as null.
     */
    private Number price;
    private Number salePrice;
    private int saleScore;
    private int score;
    private int stock;
    private String title;

    public void setAllotStock(int allotStock) {
        this.allotStock = allotStock;
    }

    public int getAllotStock() {
        return allotStock;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIndexImg(String indexImg) {
        this.indexImg = indexImg;
    }

    public String getIndexImg() {
        return indexImg;
    }

    public void setPrice(Number price) {
        this.price = price;
    }

    public Number getPrice() {
        return price;
    }

    public void setSalePrice(Number salePrice) {
        this.salePrice = salePrice;
    }

    public Number getSalePrice() {
        return salePrice;
    }

    public void setSaleScore(int saleScore) {
        this.saleScore = saleScore;
    }

    public int getSaleScore() {
        return saleScore;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStock() {
        return stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
