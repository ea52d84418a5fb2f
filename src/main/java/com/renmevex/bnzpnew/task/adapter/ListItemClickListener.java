/*
 * A shared, stateless item-click listener: each tap on a list item is first reported to
 * ClickTracker, then handed with the same arguments to TaskDetailAdapter's static recommend-item
 * handler.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.quanovan.tracking.hook.ClickTracker;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

    static final AdapterView.OnItemClickListener INSTANCE = new ListItemClickListener();

    private ListItemClickListener() {
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ClickTracker.onItemClick(this, parent, view, position, id);
        TaskDetailAdapter.onRecommendItemClick(parent, view, position, id);
    }

}
