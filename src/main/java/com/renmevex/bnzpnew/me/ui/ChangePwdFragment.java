/*
 * Changes the password by entering the old password and the new one twice. The phone field is
 * filled by the presenter through showPhone. ChangePasswordPresenterImpl is created in onCreate,
 * task() runs once the views are bound, and the submit button passes the three typed values to the
 * presenter.
 */
package com.renmevex.bnzpnew.me.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.BindPhoneContract;
import com.renmevex.bnzpnew.me.presenter.ChangePasswordPresenterImpl;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.mobile.qtsui.item.QtsItemEditText;

public class ChangePwdFragment extends AbsFragment<BindPhoneContract.BindPhonePresenter>
    implements BindPhoneContract.BindPhoneView {
    private QtsItemEditText phoneItem;
    private QtsItemEditText oldPwdItem;
    private QtsItemEditText newPwdItem;
    private QtsItemEditText checkPwdItem;
    private AppCompatTextView submitButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which calls presenter.task().
        new ChangePasswordPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_change_pwd_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneItem = view.findViewById(R.id.qietPhone);
        oldPwdItem = view.findViewById(R.id.qietOldPwd);
        newPwdItem = view.findViewById(R.id.qietNewPwd);
        checkPwdItem = view.findViewById(R.id.qietCheckPwd);
        submitButton = view.findViewById(R.id.tvLoginButton);

        submitButton.setOnClickListener(new ChangePwdClickListener(this));
        // Placed after all view lookups because showPhone writes to phoneItem.
        presenter.task();
    }

    final void onSubmitClick(View view) {
        // The arguments are, in order, the old password, the new password and the confirmation.
        // The fragment does not compare them itself.
        TextHelper.hideSoftInput(getActivity());
        presenter.submit(oldPwdItem.getContentText(),
            newPwdItem.getContentText(),
            checkPwdItem.getContentText());
    }

    @Override
    public void showPhone(String phone) {
        phoneItem.setContentText(phone);
    }
}
