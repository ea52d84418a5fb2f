/*
 * Click listener that reports the tapped view to ClickTracker before forwarding it to the
 * activity's change_by_oldpwd method. Because the tracking call runs first, the click is recorded
 * before the handler does anything.
 */
package com.renmevex.bnzpnew.homepage.newpeople.task;

import android.view.View;

import com.renmevex.bnzpnew.homepage.newpeople.task.NewPeopleFollowWechatActivity;
import com.quanovan.tracking.hook.ClickTracker;

final class ChangeByOldPwdClickListener implements View.OnClickListener {
    private final NewPeopleFollowWechatActivity activity;

    ChangeByOldPwdClickListener(NewPeopleFollowWechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.change_by_oldpwd(v);
    }
}
