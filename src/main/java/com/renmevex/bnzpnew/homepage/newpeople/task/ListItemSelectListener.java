/*
 * Item-click listener for an AdapterView; it handles clicks, not selection events. It reports
 * itself and the four item arguments to ClickTracker.onItemClick, then forwards the same arguments
 * to the activity's onSampleImageItemClick.
 */
package com.renmevex.bnzpnew.homepage.newpeople.task;

import android.view.View;
import android.widget.AdapterView;

import com.renmevex.bnzpnew.homepage.newpeople.task.NewPeopleFollowWechatActivity;
import com.quanovan.tracking.hook.ClickTracker;

final class ListItemSelectListener implements AdapterView.OnItemClickListener {
    private final NewPeopleFollowWechatActivity activity;

    ListItemSelectListener(NewPeopleFollowWechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClickTracker.onItemClick(this, parent, view, position, id);
        activity.onSampleImageItemClick(parent, view, position, id);
    }
}
