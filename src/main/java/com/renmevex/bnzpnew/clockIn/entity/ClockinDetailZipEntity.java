/*
 * Pairs one ClockInCardsEntity with a list of them, the shapes GetClockInDetailData and
 * getClockinCards return, so both can travel as one serializable value.
 */
package com.renmevex.bnzpnew.clockIn.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的打卡合并返回数据集合
 */
public class ClockinDetailZipEntity implements Serializable {
    /**
     * 详情信息
     */
    private ClockInCardsEntity entity;
    /**
     * 打卡列表
     */
    private List<ClockInCardsEntity> entities;

    public ClockInCardsEntity getEntity() {
        return entity;
    }

    public void setEntity(ClockInCardsEntity entity) {
        this.entity = entity;
    }

    public List<ClockInCardsEntity> getEntities() {
        return entities;
    }

    /**
     * Stores the caller's list as is, so later changes to that list show here.
     */
    public void setEntities(List<ClockInCardsEntity> entities) {
        this.entities = entities;
    }
}
