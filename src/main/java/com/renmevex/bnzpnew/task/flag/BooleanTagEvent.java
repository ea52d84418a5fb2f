/*
 * Event-bus event carrying one boolean flag, identified by the fixed tag 1.
 */
package com.renmevex.bnzpnew.task.flag;

import com.quanovan.qeventbus.EventBus;

public class BooleanTagEvent implements EventBus.Event2 {
    public boolean checked;

    public BooleanTagEvent(boolean isChecked) {
        checked = isChecked;
    }


    @Override
    public int getTag() {
        return 1;
    }
}
