/*
 * Shows the account and security screen and sends every user action to an AccountSettings
 * presenter, which reports back through the show methods. initView builds the presenter, attaches
 * click listener objects to the rows and then calls presenter.task(); the presenter pushes phone,
 * QQ and WeChat state into the rows. The phone passed to showPhone is kept so that showLogoff can
 * fall back to it. Activity results reach the presenter only when they report RESULT_OK.
 */
package com.renmevex.bnzpnew.me.ui;

import android.content.Intent;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.AccountSettingsContract;
import com.renmevex.bnzpnew.me.presenter.AccountSecurityPresenter;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.mobile.qtsui.dialog.QtsDialog;
import com.obdatix.mobile.qtsui.item.QtsItemButton;

@Route(path = "/me/account_security", name = "账号和安全")
public class AccountSecurityActivity extends AbsBackActivity<AccountSettingsContract.AccountSettingsPresenter>
        implements AccountSettingsContract.AccountSettingsView {
    public static final int REQUEST_CODE = 1;
    private QtsItemButton phoneItem;
    private QtsItemButton wechatItem;
    private QtsItemButton qqItem;
    private QtsItemButton logOffItem;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.me_account_security_activity;
    }

    @Override
    protected void initView() {
        // Nothing here assigns presenter, yet it is used right after this construction. The
        // presenter must therefore be built before the presenter.task() call at the end of
        // initView.
        new AccountSecurityPresenter(this);

        setTitle(R.string.me_account_security_title);
        phoneItem = findViewById(R.id.qibPhone);
        QtsItemButton pwdItem = findViewById(R.id.qibPwd);
        qqItem = findViewById(R.id.qibQQ);
        wechatItem = findViewById(R.id.qibWeChat);

        phoneItem.setOnClickListener(new AccountSecurityEditClickListener(this));
        pwdItem.setOnClickListener(new AccountSecurityLogoutClickListener(this));
        qqItem.setOnClickListener(new AccountSecurityCheckClickListener(this));
        wechatItem.setOnClickListener(new AccountSecurityBindClickListener(this));
        logOffItem = findViewById(R.id.logOff);
        logOffItem.setOnClickListener(new AccountSecurityClickListener(this));
        presenter.task();
    }

    /**
     * The handlers are package-private and final so that the separate listener classes built in
     * initView, which receive this activity, can call them from the same package.
     */
    final void onLogOffClick(View view) {
        presenter.gotoChangePhone();
    }

    final void onChangePwdClick(View view) {
        presenter.gotoChangePwd();
    }

    final void onQqClick(View view) {
        // Bind requests are ignored while the loading indicator is up, so repeated taps do not
        // start a second bind.
        if (!isShowLoading()) {
            presenter.qqBind();
        }
    }

    final void onWeChatClick(View view) {
        if (!isShowLoading()) {
            presenter.weChatBind();
        }
    }

    final void onCheckAccountClick(View view) {
        presenter.checkAccount();
    }

    @Override
    public void showPhone(String phone) {
        // Cached for showLogoff, which uses it when the presenter supplies no phone.
        this.phone = phone;
        phoneItem.setContentText(phone);
    }

    @Override
    public void showQQStatus(String qq, @ColorInt int stringColor) {
        qqItem.setContentText(qq);
        qqItem.setContentColorInt(stringColor);
    }

    @Override
    public void showWeChatStatus(String wechat, @ColorInt int stringColor) {
        wechatItem.setContentText(wechat);
        wechatItem.setContentColorInt(stringColor);
    }

    @Override
    public void showLogoffFail(String msg) {
        // A null or empty message gives only a short toast; otherwise the message is shown in a
        // dialog with a single confirm button.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showShortStr("注销失败");
        } else {
            new QtsDialog.Builder(this)
                .withTitle("注销失败")
                .withContent(msg)
                .withPositive("我知道了")
                .withPositiveBackground(R.drawable.me_log_off_button_bg)
                .withSinglePositive(true)
                .show();
        }
    }

    @Override
    public void showLogoff(String phone) {
        // A null or empty phone argument falls back to the number last passed to showPhone, which
        // is still null if showPhone has not run.
        RouteNavigator.newInstance("/me/account_logoff")
            .withString("LOG_OFF", TextUtils.isEmpty(phone) ? this.phone : phone)
            .navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped here, and neither the presenter nor the
        // superclass sees them.
        if (resultCode == RESULT_OK) {
            presenter.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
