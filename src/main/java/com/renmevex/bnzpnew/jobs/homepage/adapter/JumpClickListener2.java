/*
 * Reports a click to ClickTracker, then has QualityJobAdapter open its stored jump resource
 * through onJumpClick.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class JumpClickListener2 implements View.OnClickListener {
    private final QualityJobAdapter adapter;

    JumpClickListener2(QualityJobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        this.adapter.onJumpClick(view);
    }
}
