/*
 * View click listener that records the click, then asks the owning SettingPresenter to start a
 * download with the handler, version info and button captured at construction, plus the clicked
 * view.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.renmevex.bnzpnew.me.entity.VersionVo;
import com.quanovan.tracking.hook.ClickTracker;

final class UpdateClickListener implements View.OnClickListener {
    private final SettingPresenter host;
    private final Handler handler;
    /**
     * All captured values are final, so each listener stays bound to one version; different
     * version info needs a new listener.
     */
    private final VersionVo versionInfo;
    private final TextView button;

    UpdateClickListener(SettingPresenter host, Handler handler, VersionVo versionInfo, TextView button) {
        this.host = host;
        this.handler = handler;
        this.versionInfo = versionInfo;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        host.startDownload(handler, versionInfo, button, v);
    }
}
