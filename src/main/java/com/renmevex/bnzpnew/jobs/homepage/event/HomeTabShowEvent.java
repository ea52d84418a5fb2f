/*
 * Bus event with tag 2 telling listeners whether the location tab shows; the one-argument
 * isLocationShow overload changes the flag after construction. The homepage events here each
 * return a different tag, from 2 to 6.
 */
package com.renmevex.bnzpnew.jobs.homepage.event;

import com.quanovan.qeventbus.EventBus;

import java.io.Serializable;

public class HomeTabShowEvent implements EventBus.Event2 , Serializable {
    private boolean mIsLocationShow;
    public HomeTabShowEvent(boolean isLocationShow){
        mIsLocationShow = isLocationShow;
    }

    public boolean isLocationShow(){
        return mIsLocationShow;
    }

    public void isLocationShow(boolean isShow){
        this.mIsLocationShow = isShow;
    }

    @Override
    public int getTag() {
        return 2;
    }
}
