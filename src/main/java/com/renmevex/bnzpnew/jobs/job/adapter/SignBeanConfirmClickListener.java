/*
 * View click listener that holds only a SignBean: each click is logged through ClickTracker, then
 * passed to the static SignAdapter.openDiaryEdit, with no adapter instance involved.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.renmevex.bnzpnew.jobs.job.entity.SignBean;
import com.quanovan.tracking.hook.ClickTracker;

final class SignBeanConfirmClickListener implements View.OnClickListener {

    private final SignBean bean;

    SignBeanConfirmClickListener(SignBean bean) {
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        SignAdapter.openDiaryEdit(bean, view);
    }
}
