/*
 * Holds the position and entity of one tag card and, on a tap, reports the view to ClickTracker
 * before handing the click to LocalTagAdapter.handleItemClick. A new instance is made on each
 * bind, so it carries that card's latest position and entity.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class LocalTagClickListener implements View.OnClickListener {
    private final LocalTagAdapter adapter;
    private final int position;
    private final JumpEntity entity;

    LocalTagClickListener(LocalTagAdapter adapter, int position, JumpEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Logging and routing stay in the adapter; this class only forwards the stored values.
        adapter.handleItemClick(position, entity, v);

    }
}
