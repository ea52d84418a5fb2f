/*
 * Event posted through the EventBus that carries an int of bit flags about the order list; callers
 * build it with a flag value and can then set, add or clear bits.
 */
package com.renmevex.bnzpnew.greenbeanshop.entity;

import android.support.annotation.Keep;

import com.quanovan.qeventbus.EventBus;

@Keep
public class OrderListEvent implements EventBus.Event2 {

    public OrderListEvent() {
    }

    public OrderListEvent(int orderFlag) {
        this.mOrderFlag = orderFlag;
    }

    @Override
    public int getTag() {
        return 0;
    }

    private int mOrderFlag;

    public int getOrderFlag() {
        return mOrderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        mOrderFlag = orderFlag;
    }

    public void addOrderFlag(int orderFlag) {
        // Bitwise OR keeps the bits already set: flag 0b01 plus 0b10 gives 0b11.
        mOrderFlag |= orderFlag;
    }

    public void removeOrderFlag(int orderFlag) {
        // Clears only the given bits: removing 0b01 from 0b11 leaves 0b10.
        mOrderFlag &= ~orderFlag;
    }
}
