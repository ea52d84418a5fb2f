/*
 * Click listener that reports each tap to ClickTracker and then asks the web activity it was built
 * with to open the page described by its JumpBean, passing the tapped view along.
 */
package com.renmevex.bnzpnew;

import android.view.View;

import com.obdatix.common.jsbridge.bean.JumpBean;
import com.obdatix.common.ui.BaseWebActivity;
import com.quanovan.tracking.hook.ClickTracker;

final class JumpClickListener implements View.OnClickListener {

    private final JumpBean jumpBean;
    private final BaseWebActivity activity;

    JumpClickListener(BaseWebActivity activity, JumpBean jumpBean) {
        this.activity = activity;
        this.jumpBean = jumpBean;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.openWebPage(jumpBean, v);
    }
}
