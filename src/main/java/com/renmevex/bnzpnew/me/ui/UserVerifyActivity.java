/*
 * Lets a logged-in user submit a real name and an ID card number for verification; a logged-out
 * user is sent to the login route and this screen closes at once. initView wires the submit button
 * to UserVerifySubmitClickListener, which hands both input fields to verifyIdentity. That method
 * validates the input, runs the verification call on a new thread, and shows the outcome back on
 * the UI thread, moving to UserAuthActivity only in one case.
 */
package com.renmevex.bnzpnew.me.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.util.ActivityJumper;
import com.obdatix.common.util.TextHelper;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.base.BaseBackActivity;

/**
 * 用户实名认证
 * - 未登录：判断未登录，提示去登录
 */
@Route(path = "/me/auth_verify")
@MLinkRouter(keys = {"UserVerify"})
public class UserVerifyActivity extends BaseBackActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.me_user_verify_activity;
    }


    @Override
    protected void initView() {
        setTitle("青团社平台实名认证");

        // 直接关界面
        if (LogoutChecker.isLogout(this)) {
            // 未登录的跳登录
            RouteNavigator.newInstance("/me/login").navigation(this);
            ToastUtils.showShortStr(getString(R.string.should_login));
            // The screen finishes and returns before any view lookup, so the input fields and the
            // submit listener are never set up for a logged-out user.
            finish();
            return;
        }

        EditText nameInput = findViewById(R.id.user_verify_name);
        EditText idInput = findViewById(R.id.user_verify_id);
        TextView submitBtn = findViewById(R.id.user_verify_submit);

        // bind click listener
        submitBtn.setOnClickListener(new UserVerifySubmitClickListener(this, nameInput, idInput));
    }

    /**
     * 点击提交触发，提交实名认证
     */
    final void verifyIdentity(EditText nameInput, EditText idInput, View view) {
        final String name = nameInput.getText().toString();
        final String idNumber = idInput.getText().toString();

        // The checks run in this order: an empty name, then an empty ID number, then the ID format
        // through StringUtils.checkIdentityCard. The first failing check shows its own toast and
        // ends the method before anything is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortStr("请输入您的真实姓名");
            return;
        } else if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.showShortStr("请输入您的证件号码");
            return;
        } else if (!StringUtils.checkIdentityCard(idNumber)) {
            ToastUtils.showShortStr("请填写正确的身份证号码");
            return;
        }

        TextHelper.hideSoftInput(this);
        // 提交认证信息
        showLoadingDialog("正在提交...");
        // The verification call runs off the main thread, and every UI change after it is posted
        // through runOnUiThread.
        new Thread(() -> {
            // 认证逻辑
            final BaseResult result = NotificationSender.getInstance().verifyUserByIDNumber(this, name, idNumber);
            runOnUiThread(() -> {
                // The loading dialog is dismissed on every branch before the message is shown.
                dismissLoadingDialog();
                if (result.isSuccess()) {
                    // Only a successful result whose code is 4056 opens UserAuthActivity and
                    // closes this screen; every other result, success or not, shows only
                    // result.getMsg().
                    if (result.getCode() == 4056) {
                        ToastUtils.showShortStr(result.getMsg());
                        ActivityJumper.startActivity(this, UserAuthActivity.class);
                        finish();
                    } else {
                        ToastUtils.showShortStr(result.getMsg());
                    }
                } else {
                    ToastUtils.showShortStr(result.getMsg());
                }
            });
        }).start();
    }
}
