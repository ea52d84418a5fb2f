/*
 * Routes each list item click to EditUserEduActivity.onProvinceSelected with the same parent,
 * view, position and id, after first passing those values and this listener to
 * ClickTracker.onItemClick for tracking.
 */
package com.renmevex.bnzpnew.me.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quanovan.tracking.hook.ClickTracker;

final class EditUserEduOtherItemClickListener implements AdapterView.OnItemClickListener {
    private final EditUserEduActivity activity;

    EditUserEduOtherItemClickListener(EditUserEduActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ClickTracker.onItemClick(this, parent, view, position, id);
        activity.onProvinceSelected(parent, view, position, id);
    }
}
