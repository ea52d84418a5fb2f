package com.renmevex.bnzpnew.me.ui;

import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.PasswordLoginContract;
import com.renmevex.bnzpnew.me.presenter.PasswordLoginPresenter;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * Login with phone and password. The presenter refuses a malformed phone and a password under six
 * characters; a login ends this screen with RESULT_OK.
 */
@Route(path = "/me/login_with_pwd", name = "密码登录")
public class PasswordLoginActivity extends AbsBackActivity<PasswordLoginContract.PasswordLoginPresenter>
        implements PasswordLoginContract.PasswordLoginView {
    private EditText phoneEdit;
    private EditText passwordEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.me_password_login_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_pwd_login_title);
        new PasswordLoginPresenter(this);
        phoneEdit = findViewById(R.id.et_phone);
        passwordEdit = findViewById(R.id.et_pwd);
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            ClickTracker.onClick(v);
            onLoginClick(v);
        });
        findViewById(R.id.tv_forgot_pwd).setOnClickListener(v -> {
            ClickTracker.onClick(v);
            RouteNavigator.newInstance(RouteConfig.MeRoutes.forgotPwdPath).navigation(this);
        });
    }

    final void onLoginClick(View view) {
        presenter.login(phoneEdit.getText().toString().trim(), passwordEdit.getText().toString());
    }

    @Override
    public void finish() {
        TextHelper.hideSoftInput(this);
        super.finish();
    }
}
