/*
 * Serializable container that groups two JumpEntity lists and one ExchangeRankingEntity list for a
 * single screen. Each list is held exactly as passed in, with no copy and no null check.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;
import java.util.List;

public class ExchangeSecondScreenEntity implements Serializable {
    public List<JumpEntity> activityRecon;
    public List<JumpEntity> focusesRecon;
    public List<ExchangeRankingEntity> duibaGoods;

    /**
     * The accessor names drop the Recon suffix. getFocuses and setFocuses work on focusesRecon,
     * getActivity and setActivity work on activityRecon, and toString prints them under the labels
     * focuses and activity.
     */
    public List<JumpEntity> getFocuses() {
        return focusesRecon;
    }

    public void setFocuses(List<JumpEntity> focuses) {
        this.focusesRecon = focuses;
    }

    public List<JumpEntity> getActivity() {
        return activityRecon;
    }

    public void setActivity(List<JumpEntity> activity) {
        this.activityRecon = activity;
    }

    public List<ExchangeRankingEntity> getDuibaGoods() {
        return duibaGoods;
    }

    public void setDuibaGoods(List<ExchangeRankingEntity> duibaGoods) {
        this.duibaGoods = duibaGoods;
    }

    @Override
    public String toString() {
        return "ExchangeSecondScreenEntity{" +
                "focuses=" + focusesRecon +
                ", activity=" + activityRecon +
                ", duibaGoods=" + duibaGoods +
                '}';
    }
}
