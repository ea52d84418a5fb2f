/*
 * Event carrying an enabled flag, identified to the event bus by the fixed tag 1.
 */
package com.renmevex.bnzpnew.jobs.job.event;

import com.quanovan.qeventbus.EventBus;

public class FlagEvent implements EventBus.Event2 {
    public boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getTag() {
        return 1;
    }
}
