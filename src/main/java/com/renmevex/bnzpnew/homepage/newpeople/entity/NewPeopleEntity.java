package com.renmevex.bnzpnew.homepage.newpeople.entity;

import android.support.annotation.Keep;

import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 新人专区列表数据: the user's money and green-bean score shown in the header, plus one page of
 * resource entries (jump entities) listed below it.
 */
@Keep
public class NewPeopleEntity implements Serializable {

    private String money;

    private String score;

    private ResourcePage resourcePage;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public ResourcePage getResourcePage() {
        return resourcePage;
    }

    public void setResourcePage(ResourcePage resourcePage) {
        this.resourcePage = resourcePage;
    }

    /**
     * One page of resource entries.
     */
    @Keep
    public static class ResourcePage implements Serializable {
        public List<JumpEntity> results;
    }
}
