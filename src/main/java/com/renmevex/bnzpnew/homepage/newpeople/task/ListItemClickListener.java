/*
 * Item-click listener for an AdapterView. It passes itself and all four item arguments to
 * ClickTracker.onItemClick, then forwards the same parent, view, position and id unchanged to the
 * activity's onAddImageItemClick.
 */
package com.renmevex.bnzpnew.homepage.newpeople.task;

import android.view.View;
import android.widget.AdapterView;

import com.renmevex.bnzpnew.homepage.newpeople.task.NewPeopleFollowWechatActivity;
import com.quanovan.tracking.hook.ClickTracker;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final NewPeopleFollowWechatActivity activity;

    ListItemClickListener(NewPeopleFollowWechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClickTracker.onItemClick(this, parent, view, position, id);
        activity.onAddImageItemClick(parent, view, position, id);
    }
}
