/*
 * Bus event with tag 3 carrying a target tab name, stored unchecked exactly as passed to the
 * constructor.
 */
package com.renmevex.bnzpnew.jobs.homepage.event;

import com.quanovan.qeventbus.EventBus;

import java.io.Serializable;

public class RequestHomeTabChangeEvent implements EventBus.Event2, Serializable {
    public String targetTab;
    public RequestHomeTabChangeEvent(String module){
        targetTab = module;
    }

    @Override
    public int getTag() {
        return 3;
    }
}
