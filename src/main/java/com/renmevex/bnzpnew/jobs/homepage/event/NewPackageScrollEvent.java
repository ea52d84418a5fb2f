/*
 * Bus event with tag 6, built with an int position that it keeps in a private field.
 */
package com.renmevex.bnzpnew.jobs.homepage.event;

import com.quanovan.qeventbus.EventBus;

import java.io.Serializable;

public class NewPackageScrollEvent implements EventBus.Event2,Serializable {

    private int position;

    public NewPackageScrollEvent(int position) {
        this.position = position;
    }

    @Override
    public int getTag() {
        return 6;
    }
}
