package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A good of the green-bean shop: price in beans (score) and money (price), and the sale values.
 * The money amounts are Numbers and may be null when the good has none.
 */
@Keep
public class BaseGoodEntity implements Serializable {
    private int id;
    private String title;
    private String indexImg;
    private int score;
    private Number price;
    private int saleScore;
    private Number salePrice;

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

    public Number getPrice() {
        return price;
    }

    public void setPrice(Number price) {
        this.price = price;
    }

    public int getSaleScore() {
        return saleScore;
    }

    public void setSaleScore(int saleScore) {
        this.saleScore = saleScore;
    }

    public Number getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Number salePrice) {
        this.salePrice = salePrice;
    }
}
