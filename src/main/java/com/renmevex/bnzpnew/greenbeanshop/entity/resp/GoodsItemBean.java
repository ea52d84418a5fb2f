package com.renmevex.bnzpnew.greenbeanshop.entity.resp;

import android.support.annotation.Keep;

/**
 * One goods of a goods list. A saleScore other than 0 means the sale price applies.
 */
@Keep
public class GoodsItemBean {
    private int id;
    private String title;
    private String indexImg;
    private int score;
    private double price;
    private int saleScore;
    private double salePrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndexImg() {
        return indexImg;
    }

    public void setIndexImg(String indexImg) {
        this.indexImg = indexImg;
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
}
