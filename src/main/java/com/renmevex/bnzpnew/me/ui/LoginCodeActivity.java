package com.renmevex.bnzpnew.me.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.PhoneVerifyContract;
import com.renmevex.bnzpnew.me.presenter.LoginCodePresenter;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * Code entry of the SMS login and of the phone binding after a third-party login. Takes the
 * extras "phone", "from" (0 login, 1 binding) and for binding "headimg", "mid", "midsource". The
 * first code is sent when the screen opens; a voice code can be asked for instead.
 */
@Route(path = "/me/login_code", name = "输入验证码")
public class LoginCodeActivity extends AbsBackActivity<PhoneVerifyContract.PhoneVerifyPresenter>
        implements PhoneVerifyContract.PhoneVerifyView {
    private TextView phoneText;
    private EditText codeEdit;
    private TextView smsButton;
    private TextView voiceStatusText;

    @Override
    protected int getLayoutId() {
        return R.layout.me_login_code_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_login_code_title);
        new LoginCodePresenter(this, getIntent().getExtras());
        phoneText = findViewById(R.id.tv_phone);
        codeEdit = findViewById(R.id.et_code);
        smsButton = findViewById(R.id.tv_sms_btn);
        voiceStatusText = findViewById(R.id.tv_voice_status);
        TextView voiceButton = findViewById(R.id.tv_voice_code);
        TextView loginButton = findViewById(R.id.btn_login);

        voiceButton.setOnClickListener(new LoginCodeClickListenerA(this));
        smsButton.setOnClickListener(new LoginCodeClickListenerB(this));
        loginButton.setOnClickListener(v -> {
            ClickTracker.onClick(v);
            onLoginClick(v);
        });
        // Closes the screen when the extras are incomplete, else sends the first code.
        presenter.task();
    }

    final void onVoiceCodeClick(View view) {
        presenter.getSmsCodeByVoice();
    }

    final void onSmsCodeClick(View view) {
        presenter.getSmsCode();
    }

    final void onLoginClick(View view) {
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortStr(R.string.me_login_code_empty);
            return;
        }
        presenter.SmsCodeComplete(code);
    }

    @Override
    public void showPhone(String phoneText) {
        this.phoneText.setText(phoneText);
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
    public void refreshPhoneStatusVisible(boolean visible) {
        voiceStatusText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void finish() {
        TextHelper.hideSoftInput(this);
        super.finish();
    }
}
