/*
 * Supplies the constant integer tag 1 to the event bus.
 */
package com.obdatix.common.event;

import com.quanovan.qeventbus.EventBus;

public class EventTagProvider implements EventBus.Event2 {

    @Override
    public int  getTag() {
        return 1;
    }
}
