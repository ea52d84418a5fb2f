package com.renmevex.bnzpnew.me;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.obdatix.common.util.DBUtil;
import com.obdatix.mobile.qtsui.item.QtsItemEditText;
import com.renmevex.bnzpnew.MainFragmentActivity;
import com.renmevex.bnzpnew.me.ui.AccountSecurityActivity;
import com.renmevex.bnzpnew.me.ui.ChangePhoneActivity;
import com.renmevex.bnzpnew.me.ui.ChangePwdActivity;
import com.renmevex.bnzpnew.me.ui.LogOffActivity;
import com.renmevex.bnzpnew.me.ui.ChangePwdFragment;
import com.renmevex.bnzpnew.me.ui.ChangPwdWithSmsFragment;
import com.renmevex.bnzpnew.me.ui.LoginActivity;
import com.renmevex.bnzpnew.me.ui.UserAuthActivity;
import com.renmevex.bnzpnew.me.ui.UserVerifyActivity;
import com.renmevex.bnzpnew.me.ui.ZhiMaCreditLoginActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.renmevex.bnzpnew.me.MineTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account security: password change, phone change and log-off (data: backend/accountCenter/account),
 * the real-name verification form (answered by backend/accountCenter/user/oauth/addNew) and the
 * ZhiMa credit authorisation form.
 */
@RunWith(StartRunner.class)
public class AccountTest {

    private Application app;
    private MineTestSupport support;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        support = new MineTestSupport();
    }

    @Test
    public void changePasswordChecksItsFieldsThenStoresTheNewToken() throws Exception {
        DBUtil.setToken(app, "token");
        ChangePwdActivity screen = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        View form = formOf(screen, ChangePwdFragment.class);
        View submit = form.findViewById(R.id.tvLoginButton);
        submit.performClick();
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        ((QtsItemEditText) form.findViewById(R.id.qietOldPwd)).setContentText("oldpwd1");
        ((QtsItemEditText) form.findViewById(R.id.qietNewPwd)).setContentText("12345");
        submit.performClick();
        assertEquals("新密码不能少于6位", ShadowToast.getTextOfLatestToast());
        ((QtsItemEditText) form.findViewById(R.id.qietNewPwd)).setContentText("newpwd1");
        ((QtsItemEditText) form.findViewById(R.id.qietCheckPwd)).setContentText("newpwd2");
        submit.performClick();
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(support.requested("/accountCenter/account/updatePassword"));

        ((QtsItemEditText) form.findViewById(R.id.qietCheckPwd)).setContentText("newpwd1");
        submit.performClick();
        StartDriver.pump(1500);
        assertTrue(support.requested("/accountCenter/account/updatePassword"));
        assertEquals("tok-new", DBUtil.getToken(app));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resetPasswordBySmsThatTheServerRefusesHidesTheProgress() throws Exception {
        DBUtil.setToken(app, "token");
        DBUtil.setPhone(app, "13800138000");
        ChangePwdActivity screen = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        View form = formOf(screen, ChangPwdWithSmsFragment.class);
        ((EditText) form.findViewById(R.id.etSms)).setText("1234");
        ((QtsItemEditText) form.findViewById(R.id.qtetPwd)).setContentText("newpwd1");
        form.findViewById(R.id.tvLoginButton).performClick();
        StartDriver.pump(1500);
        // backend/accountCenter/account/forgetPassword refuses the code
        assertTrue(support.requested("/accountCenter/account/forgetPassword"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void changePhoneFromAccountSecurityChecksItsFieldsAndStoresTheNewPhone() throws Exception {
        DBUtil.setToken(app, "token");
        DBUtil.setPhone(app, "13800138000");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.qibPhone).performClick();
        Intent toChange = nextStarted(ChangePhoneActivity.class);

        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class, toChange).setup().get();
        assertEquals("13800138000", ((QtsItemEditText) change.findViewById(R.id.qietOldPhone)).getContentText());
        QtsItemEditText newPhone = change.findViewById(R.id.qietNewPhone);
        newPhone.setContentText("1390013");
        change.findViewById(R.id.btnSubmit).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        newPhone.setContentText("13900139000");
        change.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(support.requested("/accountCenter/account/change/482"));

        ((EditText) change.findViewById(R.id.etSms)).setText("1234");
        change.findViewById(R.id.btnSubmit).performClick();
        StartDriver.pump(1500);
        assertTrue(support.requested("/accountCenter/account/change/482"));
        assertEquals("13900139000", DBUtil.getPhone(app));
        assertEquals("tok-phone", DBUtil.getToken(app));
        assertTrue(change.isFinishing());
        assertEquals("13900139000", shadowOf(change).getResultIntent().getStringExtra("newPhone"));
    }

    @Test
    public void logOffFromAccountSecurityNeedsTheCodeAndClearsTheUser() throws Exception {
        DBUtil.setToken(app, "token");
        DBUtil.setPhone(app, "13800138000");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.logOff).performClick();
        StartDriver.pump(1000);
        assertTrue(support.requested("/accountCenter/logout/check/account"));
        // The screen then routes to log-off with no context: ARouter starts it from the
        // Application it was first initialised with, which under Robolectric is an earlier
        // test's; so log-off is opened here as that route would open it.
        Intent toLogOff = new Intent(app, LogOffActivity.class).putExtra("LOG_OFF", "13800138000");

        LogOffActivity logOff = Robolectric.buildActivity(LogOffActivity.class, toLogOff).setup().get();
        logOff.findViewById(R.id.btn_log_off).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        logOff.findViewById(R.id.tv_get_code).performClick();
        StartDriver.pump(1000);
        assertTrue(support.requested("/accountCenter/logout/send/verifyCode"));
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());

        ((EditText) logOff.findViewById(R.id.et_code)).setText("1234");
        logOff.findViewById(R.id.btn_log_off).performClick();
        StartDriver.pump(1500);
        assertTrue(support.requested("/accountCenter/logout/app/logout"));
        assertEquals("", DBUtil.getToken(app));
        nextStarted(MainFragmentActivity.class);
    }

    @Test
    public void verificationNeedsALogin() throws Exception {
        UserVerifyActivity verify = Robolectric.buildActivity(UserVerifyActivity.class).setup().get();
        StartDriver.pump(200);
        nextStarted(LoginActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void verificationChecksNameAndIdThenSubmits() throws Exception {
        DBUtil.setToken(app, "token");
        UserVerifyActivity verify = Robolectric.buildActivity(UserVerifyActivity.class).setup().get();
        View submit = verify.findViewById(R.id.user_verify_submit);
        submit.performClick();
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) verify.findViewById(R.id.user_verify_name)).setText("Li Lei");
        submit.performClick();
        assertEquals("请输入您的证件号码", ShadowToast.getTextOfLatestToast());
        EditText id = verify.findViewById(R.id.user_verify_id);
        id.setText("110105194912310021");
        submit.performClick();
        assertEquals("请填写正确的身份证号码", ShadowToast.getTextOfLatestToast());
        assertFalse(support.requested("/accountCenter/user/oauth/addNew"));

        id.setText("11010519491231002X");
        submit.performClick();
        StartDriver.pump(1500);
        assertTrue(support.requested("/accountCenter/user/oauth/addNew"));
        nextStarted(UserAuthActivity.class);
        assertEquals("submitted", ShadowToast.getTextOfLatestToast());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void zhiMaAuthorisationChecksItsFieldsAndNeedsAlipay() throws Exception {
        DBUtil.setToken(app, "token");
        ZhiMaCreditLoginActivity zhiMa = Robolectric.buildActivity(ZhiMaCreditLoginActivity.class).setup().get();
        View submit = zhiMa.findViewById(R.id.button);
        submit.performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) zhiMa.findViewById(R.id.user_name)).setText("Li Lei");
        submit.performClick();
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) zhiMa.findViewById(R.id.user_id)).setText("11010519491231002X");
        submit.performClick();
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
        assertFalse(support.requested("/accountCenter/zmxy/auth/url/new"));
    }

    /** The view of the password screen's tab of the given type. */
    private static View formOf(ChangePwdActivity screen, Class<? extends Fragment> type) {
        View form = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                form = fragment.getView();
            }
        }
        return form;
    }
}
