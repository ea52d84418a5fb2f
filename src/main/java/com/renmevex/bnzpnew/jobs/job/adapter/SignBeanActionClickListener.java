/*
 * View click listener tied to one SignAdapter and one SignBean, both fixed at construction; each
 * click is reported to ClickTracker, then passed with the clicked view to the adapter's
 * onEvalClick.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.renmevex.bnzpnew.jobs.job.entity.SignBean;
import com.quanovan.tracking.hook.ClickTracker;

final class SignBeanActionClickListener implements View.OnClickListener {

    private final SignAdapter adapter;
    private final SignBean bean;

    SignBeanActionClickListener(SignAdapter adapter, SignBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        adapter.onEvalClick(bean, view);
    }
}
