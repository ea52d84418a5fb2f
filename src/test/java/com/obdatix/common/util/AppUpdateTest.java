package com.obdatix.common.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.me.ui.SettingActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app update from the settings' version check (data: backend/misc/user/version/needUpdate.json,
 * an optional update whose package host does not answer): the dialog offers "later" because the
 * update is not forced; "update now" closes it and hands the package to AppDownloader, which shows
 * the download notification; the failed download is reported and its notification removed.
 */
@RunWith(StartRunner.class)
public class AppUpdateTest {

    /** A fresh process has no downloader yet (the singleton outlives earlier tests in this JVM). */
    @Before
    public void setUp() throws Exception {
        Field instance = AppDownloader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void optionalUpdateDownloadsAndReportsAFailedDownload() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StartDriver.pump(300);
        settings.findViewById(R.id.rl_check_version).performClick();
        StartDriver.pump(1500);

        Dialog update = ShadowDialog.getLatestDialog();
        assertNotNull("no update dialog", update);
        assertTrue(update.isShowing());
        assertEquals(View.VISIBLE, update.findViewById(R.id.download_cancel).getVisibility());

        ShadowAlertDialog.reset();
        update.findViewById(R.id.download_ok).performClick();
        StartDriver.pump(300);
        assertFalse(update.isShowing());
        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());

        StartDriver.pump(1500);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the failed download was not reported", failed);
        assertEquals("网络不给力，下载应用失败！", shadowOf(failed).getMessage().toString());
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());
    }
}
