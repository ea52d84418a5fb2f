/*
 * Click listener that reports each tapped view to ClickTracker and then passes the same view to
 * the activity's dismissPreview method; the tracking call always runs first.
 */
package com.renmevex.bnzpnew.homepage.newpeople.task;

import android.view.View;

import com.renmevex.bnzpnew.homepage.newpeople.task.NewPeopleFollowWechatActivity;
import com.quanovan.tracking.hook.ClickTracker;

final class ActionClickListener implements View.OnClickListener {
    private final NewPeopleFollowWechatActivity activity;

    ActionClickListener(NewPeopleFollowWechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.dismissPreview(v);
    }
}
