/*
 * Changes the account's phone number. The presenter fills in the current number through
 * showOldPhone; the user types a new number, asks for an SMS code for it, and submits the number
 * with the code. A text watcher enables the SMS button only for 11-character input, and the
 * presenter can also toggle the button and change its text.
 */
package com.renmevex.bnzpnew.me.ui;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.VerifyOldPhoneContract;
import com.renmevex.bnzpnew.me.presenter.ChangePhonePresenterImpl;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.mobile.qtsui.item.QtsItemEditText;

@Route(path = "/me/change_phone", name = "更改手机号")
public class ChangePhoneActivity extends AbsBackActivity<VerifyOldPhoneContract.VerifyOldPhonePresenter>
        implements VerifyOldPhoneContract.VerifyOldPhoneView {
    private QtsItemEditText oldPhoneItem;
    private QtsItemEditText newPhoneItem;
    private AppCompatEditText smsCodeEdit;
    private AppCompatTextView smsButton;

    @Override
    protected int getLayoutId() {
        return R.layout.me_change_phone_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_change_phone_title);
        // Built before presenter.task() at the end of initView, which relies on it.
        new ChangePhonePresenterImpl(this);
        oldPhoneItem = findViewById(R.id.qietOldPhone);
        newPhoneItem = findViewById(R.id.qietNewPhone);
        smsCodeEdit = findViewById(R.id.etSms);
        smsButton = findViewById(R.id.tvSmsBtn);
        Button submitButton = findViewById(R.id.btnSubmit);

        smsButton.setOnClickListener(new ChangePhoneOtherClickListener(this));
        newPhoneItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabling depends only on length: 11 characters enable the button, while 10 or 12
                // disable it. The content is not checked for digits.
                if (s.toString().length() == 11) {
                    smsButton.setEnabled(true);
                } else {
                    smsButton.setEnabled(false);
                }
            }
        });
        submitButton.setOnClickListener(new ChangePhoneClickListener(this));
        presenter.task();
    }

    final void onGetSmsClick(View view) {
        // Focus moves to the code box first so the user can type the code straight away.
        smsCodeEdit.requestFocus();
        presenter.getSmsCode(newPhoneItem.getContentText());
    }

    final void onSubmitClick(View view) {
        // Only the new number and the code are sent; the old-number field is only written to,
        // never read.
        presenter.submit(newPhoneItem.getContentText(), smsCodeEdit.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void showOldPhone(String oldPhone) {
        oldPhoneItem.setContentText(oldPhone);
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
    public void finish() {
        // Hides the keyboard before the screen closes, whichever path calls finish.
        TextHelper.hideSoftInput(this);
        super.finish();
    }
}
