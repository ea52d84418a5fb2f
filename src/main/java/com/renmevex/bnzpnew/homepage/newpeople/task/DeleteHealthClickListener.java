/*
 * Click listener that records the click with ClickTracker and then calls the activity's
 * delete_health method with the clicked view; the activity reference is fixed at construction.
 */
package com.renmevex.bnzpnew.homepage.newpeople.task;

import android.view.View;

import com.renmevex.bnzpnew.homepage.newpeople.task.NewPeopleFollowWechatActivity;
import com.quanovan.tracking.hook.ClickTracker;

final class DeleteHealthClickListener implements View.OnClickListener {
    private final NewPeopleFollowWechatActivity activity;

    DeleteHealthClickListener(NewPeopleFollowWechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.delete_health(v);
    }
}
