package com.renmevex.bnzpnew.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.ForgotPasswordContract;
import com.renmevex.bnzpnew.me.entity.ForgotPwdParams;
import com.renmevex.bnzpnew.me.presenter.ForgotPwdPresenter;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * Resets a forgotten password with an SMS (or voice) code. With the extra "mode" 1 the stored
 * phone is filled in. The presenter checks phone, code, length and repetition of the password.
 */
@Route(path = "/me/forgot_pwd", name = "忘记密码")
public class ForgotPwdActivity extends AbsBackActivity<ForgotPasswordContract.ForgotPasswordPresenter>
        implements ForgotPasswordContract.ForgotPasswordView {
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText pwdEdit;
    private EditText pwdAgainEdit;
    private TextView smsButton;
    private TextView voiceButton;

    @Override
    protected int getLayoutId() {
        return R.layout.me_forgot_pwd_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_forgot_pwd_title);
        new ForgotPwdPresenter(this, getIntent().getIntExtra("mode", 0));
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        pwdEdit = findViewById(R.id.et_pwd);
        pwdAgainEdit = findViewById(R.id.et_pwd_again);
        smsButton = findViewById(R.id.tv_sms_btn);
        voiceButton = findViewById(R.id.tv_voice_code);
        smsButton.setOnClickListener(v -> {
            ClickTracker.onClick(v);
            presenter.getSms(phoneEdit.getText().toString().trim());
        });
        voiceButton.setOnClickListener(v -> {
            ClickTracker.onClick(v);
            presenter.callPhone(phoneEdit.getText().toString().trim());
        });
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            ClickTracker.onClick(v);
            onSubmitClick(v);
        });
        presenter.task();
    }

    final void onSubmitClick(View view) {
        TextHelper.hideSoftInput(this);
        presenter.submit(new ForgotPwdParams.Builder()
                .withPhone(phoneEdit.getText().toString().trim())
                .withCode(codeEdit.getText().toString().trim())
                .withPwd(pwdEdit.getText().toString())
                .withPwd2(pwdAgainEdit.getText().toString())
                .build());
    }

    @Override
    public void showOldPhone(String phone) {
        phoneEdit.setText(phone);
    }

    @Override
    public void setSmsBtnEnable(boolean enable) {
        smsButton.setEnabled(enable);
    }

    @Override
    public void refreshSmsBtnText(String text) {
        smsButton.setText(text);
    }

    @Override
    public void setCallStatus(boolean called) {
        voiceButton.setText(called ? R.string.me_voice_code_called : R.string.me_voice_code_hint);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
