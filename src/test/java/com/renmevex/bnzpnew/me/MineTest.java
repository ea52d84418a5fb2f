package com.renmevex.bnzpnew.me;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatix.common.util.DBUtil;
import com.renmevex.bnzpnew.me.entity.UserEntity;
import com.renmevex.bnzpnew.me.ui.CreditActivity;
import com.renmevex.bnzpnew.me.ui.FeedbackActivity;
import com.renmevex.bnzpnew.me.ui.LoginActivity;
import com.renmevex.bnzpnew.me.ui.MineFragment;
import com.renmevex.bnzpnew.me.ui.SettingActivity;
import com.renmevex.bnzpnew.me.ui.UserResumeStepOneActivity;
import com.renmevex.bnzpnew.me.ui.UserVerifyActivity;
import com.renmevex.bnzpnew.me.ui.ZhiMaCreditLoginActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartEnvironment;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.renmevex.bnzpnew.me.MineTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The mine tab (profile from backend/accountCenter/user/information), its entries, the settings'
 * logout and the feedback form.
 */
@RunWith(StartRunner.class)
public class MineTest {

    private Application app;
    private MineTestSupport support;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        support = new MineTestSupport();
    }

    @Test
    public void loggedOutTheTabAsksToLogIn() throws Exception {
        FragmentActivity host = showMineTab();
        assertEquals("点击登录", text(host, R.id.tv_name));
        host.findViewById(R.id.rl_setting).performClick();
        nextStarted(LoginActivity.class);
        assertFalse(support.requested("/accountCenter/user/information"));
    }

    @Test
    public void loggedInTheTabShowsTheUserAndItsEntriesOpenTheirScreens() throws Exception {
        DBUtil.setToken(app, "token");
        FragmentActivity host = showMineTab();
        StartDriver.pump(1500);
        assertEquals("Li Lei", text(host, R.id.tv_name));
        assertEquals("3", text(host, R.id.tv_apply_count));
        assertEquals("2", text(host, R.id.tv_collect_count));

        host.findViewById(R.id.rl_header).performClick();
        assertNotNull(nextStarted(UserResumeStepOneActivity.class).getExtras().get("userbean"));
        host.findViewById(R.id.rl_setting).performClick();
        nextStarted(SettingActivity.class);
        host.findViewById(R.id.rl_auth).performClick();
        nextStarted(UserVerifyActivity.class);
        host.findViewById(R.id.rl_credit).performClick();
        nextStarted(CreditActivity.class);
        host.findViewById(R.id.rl_zhima).performClick();
        StartDriver.pump(1000);
        nextStarted(ZhiMaCreditLoginActivity.class);
    }

    @Test
    public void theProfileWithIntegralTasksCrossesToTheResumeScreen() throws Exception {
        DBUtil.setToken(app, "token");
        FragmentActivity host = showMineTab();
        StartDriver.pump(1500);
        host.findViewById(R.id.rl_header).performClick();
        // the system parcels a started screen's intent, as here
        Parcel parcel = Parcel.obtain();
        nextStarted(UserResumeStepOneActivity.class).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("Li Lei", ((UserEntity) received.getSerializableExtra("userbean")).getName());
    }

    @Test
    public void cloudReadWithoutALinkAsksOnceAndStops() throws Exception {
        DBUtil.setToken(app, "token");
        FragmentActivity host = showMineTab();
        StartDriver.pump(1500);
        int before = jumpUrlRequests();
        // the backend has no link for cloud reading
        host.findViewById(R.id.rl_yun_read).performClick();
        StartDriver.pump(1500);
        assertEquals(before + 1, jumpUrlRequests());
    }

    @Test
    public void logoutFromSettingsClearsTheLoginAndTheTab() throws Exception {
        DBUtil.setToken(app, "token");
        FragmentActivity tab = showMineTab();
        StartDriver.pump(1500);
        assertEquals("Li Lei", text(tab, R.id.tv_name));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = settings.findViewById(R.id.btn_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartDriver.pump(1500);

        assertTrue(support.requested("/accountCenter/account/logout"));
        assertEquals("", DBUtil.getToken(app));
        assertTrue(settings.isFinishing());
        // the tab hears of the logout and asks to log in again
        assertEquals("点击登录", text(tab, R.id.tv_name));
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndSends() throws Exception {
        DBUtil.setToken(app, "token");
        DBUtil.setPhone(app, "13800138000");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(support.requested("/misc/user/feedback/add"));

        ((EditText) feedback.findViewById(R.id.et_content)).setText("The map is slow");
        feedback.findViewById(R.id.tv_submit).performClick();
        StartDriver.pump(1500);
        assertTrue(support.requested("/misc/user/feedback/add"));
        assertEquals("反馈成功，感谢您的建议", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void creditScreenHidesItsProgressWhenTheServerRefuses() throws Exception {
        DBUtil.setToken(app, "token");
        CreditActivity credit = Robolectric.buildActivity(CreditActivity.class).setup().get();
        StartDriver.pump(1500);
        assertTrue(support.requested("/accountCenter/creditScore/info"));
        assertEquals("信用分暂时无法查询", ShadowToast.getTextOfLatestToast());
        assertFalse(credit.isShowLoading());
    }

    private static FragmentActivity showMineTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MineFragment()).commitNow();
        return host;
    }

    private static String text(FragmentActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private static int jumpUrlRequests() {
        return Collections.frequency(StartEnvironment.backend().requests(), "POST /thirdCenter/netEase/jumpUrl");
    }
}
