/*
 * Changes the password using an SMS code. The fragment's ResetPasswordPresenterImpl, created in
 * onCreate, fills the phone field through task() and controls the SMS button's enabled state and
 * text. The user asks for a code for the phone shown and submits that code with a new password.
 * The fragment only passes the field text on to the presenter.
 */
package com.renmevex.bnzpnew.me.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.SmsVerifyContract;
import com.renmevex.bnzpnew.me.presenter.ResetPasswordPresenterImpl;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.mobile.qtsui.item.QtsItemEditText;

public class ChangPwdWithSmsFragment extends AbsFragment<SmsVerifyContract.SmsVerifyPresenter>
    implements SmsVerifyContract.SmsVerifyView {
    private AppCompatEditText smsCodeEdit;
    private QtsItemEditText passwordItem;
    private QtsItemEditText phoneItem;
    private AppCompatTextView smsButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that the presenter exists before onViewCreated calls
        // presenter.task().
        new ResetPasswordPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_change_pwd_sms_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneItem = view.findViewById(R.id.qietPhone);
        passwordItem = view.findViewById(R.id.qtetPwd);
        smsButton = view.findViewById(R.id.tvSmsBtn);
        smsCodeEdit = view.findViewById(R.id.etSms);
        AppCompatTextView submitButton = view.findViewById(R.id.tvLoginButton);

        smsButton.setOnClickListener(new ChangPwdSmsOtherClickListener(this));
        submitButton.setOnClickListener(new ChangPwdSmsClickListener(this));
        // Runs after every view is looked up, because showPhone and the SMS-button methods write
        // to those fields.
        presenter.task();
    }

    final void onGetSmsClick(View view) {
        // Sends whatever text is currently in the phone field, not a stored value.
        presenter.getSms(phoneItem.getContentText());
    }

    final void onSubmitClick(View view) {
        // The keyboard is hidden before submitting. The first argument is the SMS code and the
        // second is the new password.
        TextHelper.hideSoftInput(getActivity());
        presenter.submit(smsCodeEdit.getText().toString(), passwordItem.getContentText());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter clean up when the fragment is destroyed.
        presenter.onDestroy();
    }

    @Override
    public void showPhone(String phone) {
        phoneItem.setContentText(phone);
    }

    @Override
    public void setSmsBtnEnable(boolean enable) {
        smsButton.setEnabled(enable);
    }

    @Override
    public void refreshSmsBtnText(String text) {
        smsButton.setText(text);
    }
}
