package com.renmevex.bnzpnew.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatix.common.util.DBUtil;
import com.renmevex.bnzpnew.me.ui.LoginActivity;
import com.renmevex.bnzpnew.me.ui.LoginBindPhoneActivity;
import com.renmevex.bnzpnew.me.ui.SetPasswordActivity;
import com.renmevex.bnzpnew.me.ui.LoginCodeActivity;
import com.renmevex.bnzpnew.me.ui.PasswordLoginActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.renmevex.bnzpnew.me.MineTestSupport.assertNoneStarted;
import static com.renmevex.bnzpnew.me.MineTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login from the login screen, by password (its own screen) and by SMS code, and the phone binding
 * of a third-party login, against the backend stand-in (data: backend/accountCenter/account). The
 * one-click SDK stand-in is unavailable, so the login screen shows its form.
 */
@RunWith(StartRunner.class)
public class LoginTest {

    private Application app;
    private MineTestSupport support;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        support = new MineTestSupport();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void passwordLoginRefusesBadInputThenStoresTheTokenAndCloses() throws Exception {
        login.findViewById(R.id.tv_pwd_login).performClick();
        Intent next = nextStarted(PasswordLoginActivity.class);
        PasswordLoginActivity pwd = Robolectric.buildActivity(PasswordLoginActivity.class, next).setup().get();

        pwd.findViewById(R.id.btn_login).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.et_phone)).setText("13800138000");
        pwd.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        assertFalse(support.requested("/accountCenter/account/login"));

        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("secret1");
        pwd.findViewById(R.id.btn_login).performClick();
        StartDriver.pump(1500);

        assertTrue(support.requested("/accountCenter/account/login"));
        assertEquals("tok-pwd", DBUtil.getToken(app));
        assertEquals("jwt-pwd", DBUtil.getJwt(app));
        assertEquals("13800138000", DBUtil.getPhone(app));
        assertTrue(pwd.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());

        // the login screen closes with the password screen's success
        shadowOf(login).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeLoginChecksThePhoneSendsTheCodeAndLogsIn() throws Exception {
        EditText phone = login.findViewById(R.id.et_phone);
        phone.setText("12345");
        login.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNoneStarted();

        phone.setText("13800138000");
        login.findViewById(R.id.tv_get_code).performClick();
        Intent next = nextStarted(LoginCodeActivity.class);
        assertEquals("13800138000", next.getStringExtra("phone"));

        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class, next).setup().get();
        StartDriver.pump(1000);
        assertTrue(support.requested("/accountCenter/account/fast/login/verifyCode"));
        assertEquals("验证码已发送至 13800138000", ((TextView) code.findViewById(R.id.tv_phone)).getText().toString());
        assertFalse(code.findViewById(R.id.tv_sms_btn).isEnabled());

        code.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) code.findViewById(R.id.et_code)).setText("1234");
        code.findViewById(R.id.btn_login).performClick();
        StartDriver.pump(1500);

        assertTrue(support.requested("/accountCenter/account/fast/login"));
        assertEquals("tok-code", DBUtil.getToken(app));
        assertTrue(code.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
    }

    @Test
    public void phoneBindingAfterAThirdPartyLoginSetsThePasswordThenLogsIn() throws Exception {
        Intent toBind = new Intent(app, LoginBindPhoneActivity.class)
                .putExtra("mid", "wx-1").putExtra("midsource", "WECHAT");
        LoginBindPhoneActivity bind = Robolectric.buildActivity(LoginBindPhoneActivity.class, toBind).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("1380013");
        bind.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800138000");
        bind.findViewById(R.id.tv_get_code).performClick();
        Intent toCode = nextStarted(LoginCodeActivity.class);
        assertEquals(1, toCode.getIntExtra("from", 0));

        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class, toCode).setup().get();
        StartDriver.pump(1000);
        assertTrue(support.requested("/accountCenter/account/login/mid/verifyCode"));
        ((EditText) code.findViewById(R.id.et_code)).setText("1234");
        code.findViewById(R.id.btn_login).performClick();
        StartDriver.pump(1500);
        assertTrue(support.requested("/accountCenter/account/mid/bind/account"));
        // the account has no password yet: nothing is stored until it is set
        assertEquals("", DBUtil.getToken(app));
        assertTrue(code.isFinishing());
        Intent toSet = nextStarted(SetPasswordActivity.class);

        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, toSet).setup().get();
        EditText pwd = set.findViewById(R.id.et_pwd);
        set.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        pwd.setText("secret1");
        set.findViewById(R.id.btn_submit).performClick();
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.et_pwd_again)).setText("secret2");
        set.findViewById(R.id.btn_submit).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(support.requested("/accountCenter/account/setPasswordByMid"));

        ((EditText) set.findViewById(R.id.et_pwd_again)).setText("secret1");
        set.findViewById(R.id.btn_submit).performClick();
        StartDriver.pump(1500);
        assertTrue(support.requested("/accountCenter/account/setPasswordByMid"));
        assertEquals("tok-bind", DBUtil.getToken(app));
        assertTrue(set.isFinishing());
    }
}
