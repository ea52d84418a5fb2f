/*
 * Click handler for one resource row's action view. It holds the adapter, the row's JumpEntity and
 * its four-digit position code, reports the click to ClickTracker, then hands all three to
 * NewPeopleAdapter.onEntityClick.
 */
package com.renmevex.bnzpnew.homepage.newpeople;

import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class ItemClickListener implements View.OnClickListener{
    private final NewPeopleAdapter adapter;
    private final JumpEntity entity;
    private final String positionCode;

    ItemClickListener(NewPeopleAdapter adapter, JumpEntity entity, String positionCode) {
        this.adapter = adapter;
        this.entity = entity;
        this.positionCode = positionCode;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.onEntityClick(entity, positionCode, v);
    }
}
