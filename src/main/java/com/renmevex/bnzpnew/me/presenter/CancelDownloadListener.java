/*
 * Dialog button listener that records the click with ClickTracker, then hands the file and
 * download notifier captured at construction, plus the dialog and the pressed button index, to the
 * static SettingPresenter.cancelDownload.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.content.DialogInterface;

import com.obdatix.common.util.DownloadNotifier;
import com.quanovan.tracking.hook.ClickTracker;

import java.io.File;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
    private final File file;
    private final DownloadNotifier download;

    CancelDownloadListener(File file, DownloadNotifier download) {
        this.file = file;
        this.download = download;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Tracking runs first, so the click is recorded even if the cancel handling throws.
        ClickTracker.onClick(this, dialog, which);
        SettingPresenter.cancelDownload(file, download, dialog, which);
    }
}
