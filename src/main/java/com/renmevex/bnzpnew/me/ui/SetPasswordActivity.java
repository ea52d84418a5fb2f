package com.renmevex.bnzpnew.me.ui;

import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.FormSubmitContract;
import com.renmevex.bnzpnew.me.presenter.SetPasswordPresenter;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * Sets the password of an account that has none, right after its first login. Takes the extras
 * "mobile", "code", "loginType" and "user_mode" from LoginUtil; once set, the login completes.
 */
@Route(path = "/me/SET_PASSWORD", name = "设置密码")
public class SetPasswordActivity extends AbsBackActivity<FormSubmitContract.FormSubmitPresenter>
        implements FormSubmitContract.FormSubmitView {
    private EditText passwordEdit;
    private EditText confirmEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.me_set_password_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_set_pwd_title);
        new SetPasswordPresenter(this, getIntent().getExtras());
        passwordEdit = findViewById(R.id.et_pwd);
        confirmEdit = findViewById(R.id.et_pwd_again);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            ClickTracker.onClick(v);
            onSubmitClick(v);
        });
    }

    final void onSubmitClick(View view) {
        // The presenter refuses an empty password, an empty confirmation and a mismatch.
        presenter.submit(passwordEdit.getText().toString(), confirmEdit.getText().toString());
    }

    @Override
    public void finish() {
        TextHelper.hideSoftInput(this);
        super.finish();
    }
}
