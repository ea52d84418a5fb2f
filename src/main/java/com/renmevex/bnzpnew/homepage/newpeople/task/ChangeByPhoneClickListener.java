/*
 * Click listener that logs the view through ClickTracker and then calls the activity's
 * change_by_phone method with that same view; the activity reference is fixed at construction.
 */
package com.renmevex.bnzpnew.homepage.newpeople.task;

import android.view.View;

import com.renmevex.bnzpnew.homepage.newpeople.task.NewPeopleFollowWechatActivity;
import com.quanovan.tracking.hook.ClickTracker;

final class ChangeByPhoneClickListener implements View.OnClickListener {
    private final NewPeopleFollowWechatActivity activity;

    ChangeByPhoneClickListener(NewPeopleFollowWechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.change_by_phone(v);
    }
}
