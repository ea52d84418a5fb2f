/*
 * Collects a user name and an ID number and starts an authorization through
 * ZhiMaAuthPresenterImpl. The presenter may call gotoAlipay with a link, which is opened by any
 * app that handles it through ACTION_VIEW. When this activity later receives a new intent, the
 * intent's data Uri is handed back to the presenter with updateZhiMaFromAlipay. The presenter
 * reports the end result through authResult, which closes the screen on success or shows a failure
 * toast.
 */
package com.renmevex.bnzpnew.me.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.ZhiMaAuthContract;
import com.renmevex.bnzpnew.me.presenter.ZhiMaAuthPresenterImpl;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.base.mvp.AbsBackActivity;

/**
 * 芝麻信用授权页
 */
@Route(path = "/me/zhima/credit/auth")
public class ZhiMaCreditLoginActivity extends AbsBackActivity<ZhiMaAuthContract.ZhiMaAuthPresenter> implements ZhiMaAuthContract.ZhiMaAuthView{

    private EditText userNameInput;
    private EditText userIdInput;
    private Button submitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.me_activity_credit_login;
    }

    /**
     * 支付宝授权回调，更新芝麻信用授权结果
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Both the presenter and the intent are checked for null first, but intent.getData() can
        // still be null and is passed on unchanged.
        if (presenter != null && intent != null) {
            presenter.updateZhiMaFromAlipay(intent.getData());
        }
    }

    @Override
    protected void initView() {
        // 初始化控制器
        new ZhiMaAuthPresenterImpl(this);
        setTitle("芝麻信用授权");

        userNameInput = findViewById(R.id.user_name);
        userIdInput = findViewById(R.id.user_id);
        submitButton = findViewById(R.id.button);
        submitButton.setOnClickListener(new ZhiMaCreditLoginClickListener(this));
    }

    /**
     * 点击提交开启认证
     */
    final void onSubmitClick(View view) {
        // Both texts are passed exactly as typed, with no checks in this class, so either one may
        // be empty.
        presenter.performAuth(userNameInput.getText().toString(), userIdInput.getText().toString());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void gotoAlipay(@NonNull String authLink) {
        // ACTION_VIEW with the parsed link leaves the choice of handler to the system; if nothing
        // can handle the Uri, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri url = Uri.parse(authLink);
        intent.setData(url);
        startActivity(intent);
    }

    @Override
    public void authResult(boolean result) {
        if (result) {
            // 授权成功，关闭当前页面
            finish();
        } else {
            ToastUtils.showShortStr("授权失败");
        }
    }
}
