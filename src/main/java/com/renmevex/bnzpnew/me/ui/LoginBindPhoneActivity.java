package com.renmevex.bnzpnew.me.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.SmsCodeContract;
import com.renmevex.bnzpnew.me.presenter.LoginEntryPresenter;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsBackActivity;

/**
 * Binds a phone to a QQ or WeChat login that has none. Takes the extras "headimg", "mid" and
 * "midsource" and hands them with the phone to the code screen; its successful result closes this
 * screen with RESULT_OK too.
 */
@Route(path = "/me/bind_phone", name = "绑定手机号")
public class LoginBindPhoneActivity extends AbsBackActivity<SmsCodeContract.SmsCodePresenter>
        implements SmsCodeContract.SmsCodeView {
    private static final int REQUEST_CODE_VERIFY = 1;
    private EditText phoneEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.me_login_bind_phone_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_bind_phone_title);
        new LoginEntryPresenter(this, getIntent().getExtras());
        phoneEdit = findViewById(R.id.et_phone);
        findViewById(R.id.tv_get_code).setOnClickListener(new LoginBindPhoneClickListenerA(this));
        findViewById(R.id.iv_clear).setOnClickListener(new LoginBindPhoneClickListenerB(this));
        // Closes the screen when no mid came in.
        presenter.task();
    }

    final void onGetCodeClick(View view) {
        // The presenter refuses an empty or malformed number.
        presenter.getSmsCode(phoneEdit.getText().toString().trim());
    }

    final void onClearClick(View view) {
        phoneEdit.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_VERIFY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void finish() {
        TextHelper.hideSoftInput(this);
        super.finish();
    }
}
