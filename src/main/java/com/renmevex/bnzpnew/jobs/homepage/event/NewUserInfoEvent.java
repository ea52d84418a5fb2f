/*
 * Bus event with tag 5 wrapping a NewPeopleResourceEntity.NewUserInfo; the constructor stores the
 * given reference without copying it or checking for null.
 */
package com.renmevex.bnzpnew.jobs.homepage.event;

import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleResourceEntity;
import com.quanovan.qeventbus.EventBus;

import java.io.Serializable;

public class NewUserInfoEvent implements EventBus.Event2, Serializable {

    public NewPeopleResourceEntity.NewUserInfo userInfo;

    public NewUserInfoEvent(NewPeopleResourceEntity.NewUserInfo info) {
        userInfo = info;
    }

    @Override
    public int getTag() {
        return 5;
    }
}
