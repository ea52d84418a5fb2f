/*
 * Groups the flash-sale items with a leftTime count as a Serializable bean; both values are stored
 * as set, with no defaults.
 */
package com.renmevex.bnzpnew.greenbeanshop.entity;

import java.io.Serializable;
import java.util.List;

public class TimeLimitEntity implements Serializable {

    private List<FlashSaleList> flashSaleList;
    private int leftTime;

    public void setFlashSaleList(List<FlashSaleList> flashSaleList) {
        this.flashSaleList = flashSaleList;
    }

    public List<FlashSaleList> getFlashSaleList() {
        // Unlike SpecEntity's getters, this returns null when no list was set, so callers must
        // check before iterating.
        return flashSaleList;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public int getLeftTime() {
        return leftTime;
    }


}
