package com.obdatix.common.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.obdatix.common.R;
import com.obdatix.common.ui.BaseWebActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;
import com.renmevex.bnzpnew.task.ui.TaskDetailActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing: the share screen offers the channels it is given, a tap hands the link to the share
 * SDK (its stand-in records the share), the copy entry puts the link on the clipboard; a web
 * page's share button opens the share screen with its content; the share sheet shares a task,
 * to WeChat as its mini-program card.
 */
@RunWith(StartRunner.class)
public class ShareJobsTest {

    @Before
    public void setUp() {
        ShareAction.clearRecordedShares();
    }

    private static ShareActivity openShare(ArrayList<String> channels) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("title", "Cashier wanted")
                .putExtra("jobContent", "Weekend shifts")
                .putExtra("targetUrl", "http://localhost/job?id=42")
                .putExtra("iconUrl", "http://localhost/icon.png");
        if (channels != null) {
            intent.putStringArrayListExtra("shareTarget", channels);
        }
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    private static UMWeb lastSharedLink(SHARE_MEDIA platform) {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShareAction> shares = ShareAction.recordedShares();
        assertEquals(1, shares.size());
        assertEquals(platform, shares.get(0).getPlatform());
        return (UMWeb) shares.get(0).getMedia().get(0);
    }

    @Test
    public void shareScreenOffersItsChannelsAndHandsTheLinkToWeibo() {
        ShareActivity share = openShare(new ArrayList<>(Arrays.asList("WEBO", "OTHER")));
        assertEquals(View.VISIBLE, share.findViewById(R.id.lay_webo).getVisibility());
        assertEquals(View.VISIBLE, share.findViewById(R.id.lay_copy).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.lay_we_chat).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.lay_qq).getVisibility());

        share.findViewById(R.id.lay_webo).performClick();
        UMWeb link = lastSharedLink(SHARE_MEDIA.SINA);
        assertEquals("http://localhost/job?id=42", link.getUrl());
        assertEquals("Cashier wanted", link.getTitle());
        assertEquals("Weekend shifts", ShareAction.recordedShares().get(0).getText());
    }

    @Test
    public void weChatNeedsItsAppAndThenGetsTheLink() throws Exception {
        ShareActivity share = openShare(null);
        share.findViewById(R.id.lay_we_chat).performClick();
        assertTrue(ShareAction.recordedShares().isEmpty());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        share.findViewById(R.id.lay_we_chat).performClick();
        assertEquals("Weekend shifts", lastSharedLink(SHARE_MEDIA.WEIXIN).getDescription());
    }

    @Test
    public void copyEntryPutsTheLinkOnTheClipboard() {
        ShareActivity share = openShare(null);
        share.findViewById(R.id.lay_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://localhost/job?id=42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(share.isFinishing());
    }

    @Test
    public void webPageShareButtonOpensTheShareScreenWithThePage() {
        Intent intent = new Intent().putExtra("prdUrl", "http://localhost/event.html")
                .putExtra("shareTitle", "Event").putExtra("shareContent", "Join the event");
        BaseWebActivity<?> page = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        View shareButton = page.findViewById(R.id.ivShare);
        assertEquals(View.VISIBLE, shareButton.getVisibility());

        shareButton.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Event", next.getStringExtra("title"));
        assertEquals("Join the event", next.getStringExtra("jobContent"));
        assertEquals("http://localhost/event.html", next.getStringExtra("targetUrl"));
    }

    @Test
    public void shareSheetSharesATask() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareDialogHelper.showTaskShare(host, "http://localhost/icon.png", "Survey task", "Answer ten questions",
                "http://localhost/task/7", "pages/task?id=7", null, 7);
        shadowOf(Looper.getMainLooper()).idle();
        NormalShareDialogFragment sheet = (NormalShareDialogFragment)
                host.getSupportFragmentManager().findFragmentByTag("DIALOG");
        assertNotNull(sheet);

        sheet.getView().findViewById(R.id.lay_webo).performClick();
        UMWeb link = lastSharedLink(SHARE_MEDIA.SINA);
        assertEquals("http://localhost/task/7", link.getUrl());
        assertEquals("Survey task", link.getTitle());
        assertEquals("Answer ten questions", link.getDescription());
    }

    @Test
    public void taskDetailSharesItsMiniProgramCardToWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent().putExtra("taskBaseId", 101L)).setup().get();
        StartDriver.pump(2000);
        detail.findViewById(R.id.menu_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((NormalShareDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("DIALOG"))
                .getView().findViewById(R.id.lay_we_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UMMin card = (UMMin) ShareAction.recordedShares().get(0).getMedia().get(0);
        assertEquals("pages/task/detail?taskBaseId=101", card.getPath());
        assertEquals("http://localhost/task/101", card.getUrl());
        assertEquals("Try the reader app，报酬3.50元", card.getTitle());
    }
}
