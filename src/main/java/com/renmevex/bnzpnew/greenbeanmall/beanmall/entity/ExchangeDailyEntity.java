package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import android.support.annotation.Keep;

import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;

/**
 * One hot daily task of the exchange mall's first screen.
 */
@Keep
public class ExchangeDailyEntity implements Serializable {
    private String img;
    private String title;
    private String score;
    public JumpEntity taskResource;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public JumpEntity getTaskResource() {
        return taskResource;
    }

    public void setTaskResource(JumpEntity taskResource) {
        this.taskResource = taskResource;
    }

    @Override
    public String toString() {
        return "ExchangeDailyEntity{" +
                "img='" + img + '\'' +
                ", title='" + title + '\'' +
                ", score='" + score + '\'' +
                '}';
    }
}
