/*
 * Bus event with tag 4 carrying a public flag for whether the new-user tab shows; the flag stays
 * writable after construction.
 */
package com.renmevex.bnzpnew.jobs.homepage.event;

import com.quanovan.qeventbus.EventBus;

import java.io.Serializable;

public class NewPeopleTabShowEvent implements EventBus.Event2, Serializable {

    public boolean mNewPeopleShow;
    public NewPeopleTabShowEvent(boolean show){
        mNewPeopleShow = show;
    }

    @Override
    public int getTag() {
        return 4;
    }
}
