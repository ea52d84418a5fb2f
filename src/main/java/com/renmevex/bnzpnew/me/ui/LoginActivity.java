package com.renmevex.bnzpnew.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.LoginContract;
import com.renmevex.bnzpnew.me.presenter.LoginPresenter;
import com.renmevex.bnzpnew.me.userinfo.OneClickLoginUtil;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.qtsrouterapi.QtsRMethod;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * Login entry: a phone number leads to the SMS code screen; QQ, WeChat and (where the operator
 * offers it) one-click login log in directly. Password login is one tap away. A successful login
 * in a screen opened from here comes back as RESULT_OK, and this screen closes with it.
 */
@Route(path = "/me/login", name = "登录")
public class LoginActivity extends AbsActivity<LoginContract.LoginPresenter> implements LoginContract.LoginView {
    /**
     * Request code of the SMS code screen, which the presenter opens.
     */
    private static final int REQUEST_CODE_SMS = 1;
    private static final int REQUEST_CODE_PASSWORD = 2;
    /**
     * Request code of the bind-phone screen, which the presenter opens after a third-party login of
     * an unbound account.
     */
    private static final int REQUEST_CODE_BIND = 3;

    /**
     * Where the login was asked from; read by LoginUtil and LoginUtils once the login succeeds.
     * Set again each time this screen opens.
     */
    public static boolean fromRedPacket;
    public static boolean isFromNewUserTask;
    public static boolean isFromNewUserGuide;
    public static boolean isFromClockIn;

    private EditText phoneEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.me_login_activity;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        fromRedPacket = extras != null && extras.getBoolean("fromRedPacket");
        isFromNewUserTask = extras != null && extras.getBoolean("fromNewPeople");
        isFromNewUserGuide = extras != null && extras.getBoolean("fromNewUserGuide");
        isFromClockIn = extras != null && extras.getBoolean("fromClockIn");

        new LoginPresenter(this);
        presenter.task();

        phoneEdit = findViewById(R.id.et_phone);
        TextView smsButton = findViewById(R.id.tv_get_code);
        View weChatButton = findViewById(R.id.iv_wechat);
        View qqButton = findViewById(R.id.iv_qq);
        TextView pwdLogin = findViewById(R.id.tv_pwd_login);
        TextView agreement = findViewById(R.id.tv_agreement);

        weChatButton.setOnClickListener(new LoginClickListenerA(this));
        qqButton.setOnClickListener(new LoginClickListenerB(this));
        smsButton.setOnClickListener(new LoginClickListenerC(this));
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            ClickTracker.onClick(v);
            finish();
        });
        pwdLogin.setOnClickListener(v -> {
            ClickTracker.onClick(v);
            RouteNavigator.newInstance("/me/login_with_pwd").navigation(this, REQUEST_CODE_PASSWORD);
        });
        TextHelper.setAgreementText(this, agreement, getString(R.string.me_login_agreement),
                getString(R.string.me_login_agreement_prefix).length());

        // One-click login only where the pre-fetch at start-up said the operator offers it.
        if (OneClickLoginUtil.oneClickAvailable) {
            OneClickLoginUtil.getTokenExp(this, new OneClickLoginUtil.LoginCallback() {
                @Override
                public void onOneClickLogin(String token) {
                    presenter.requestOneClickLogin(token);
                }

                @Override
                public void onClickProtocal() {
                }

                @Override
                public void onNomalLogin() {
                    // The form of this screen is the normal login.
                }

                @Override
                public void back() {
                    finish();
                }

                @Override
                public void showLoading() {
                    showProgress();
                }

                @Override
                public void hideLoading() {
                    hideProgress();
                }
            });
        }
    }

    final void onWeChatClick(View view) {
        presenter.thirdWeChat();
    }

    final void onQqClick(View view) {
        presenter.thirdQQ();
    }

    final void onSmsClick(View view) {
        // The presenter refuses an empty or malformed number with a hint.
        presenter.getSms(phoneEdit.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ and WeChat authorisation answers come through here.
        presenter.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_SMS
                || requestCode == REQUEST_CODE_PASSWORD || requestCode == REQUEST_CODE_BIND)) {
            onLoginSuccess();
        }
    }

    private void onLoginSuccess() {
        setResult(RESULT_OK);
        if (fromRedPacket) {
            // Fetches the new-user red packet, then opens it and closes this screen (LoginUtils).
            QtsRMethod.getInstance().call("getNewPeople", this);
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        TextHelper.hideSoftInput(this);
        super.finish();
    }
}
