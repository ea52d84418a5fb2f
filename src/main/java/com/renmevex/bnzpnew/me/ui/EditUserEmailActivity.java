package com.renmevex.bnzpnew.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.entity.UserBean;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.TextHelper;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.BaseBackActivity;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the resume's email. Starts from the email of the resume passed as "userbean", saves it
 * and returns it as "email".
 */
public class EditUserEmailActivity extends BaseBackActivity {
    private EditText emailEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.me_edit_email_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_edit_email_title);
        emailEdit = findViewById(R.id.et_email);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getSerializable("userbean") instanceof UserBean) {
            UserBean userBean = (UserBean) extras.getSerializable("userbean");
            if (!TextUtils.isEmpty(userBean.email)) {
                emailEdit.setText(userBean.email);
                emailEdit.setSelection(userBean.email.length());
            }
        }
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            ClickTracker.onClick(v);
            save();
        });
    }

    private void save() {
        final String email = emailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showShortStr(R.string.me_edit_email_empty);
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtils.showShortStr(R.string.me_edit_email_wrong);
            return;
        }
        TextHelper.hideSoftInput(this);
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        HttpClient2.create(AccountApi.class).updateResumeBaseData(params)
                .compose(new DefaultTransformer<>(this))
                .compose(bindToLifecycle())
                .doOnSubscribe(disposable -> showLoadingDialog())
                .subscribe(new ToastObserver<BaseResponse<UserBean>>(this) {
                    @Override
                    public void onNext(BaseResponse<UserBean> response) {
                        Intent intent = new Intent();
                        intent.putExtra("email", email);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadingDialog();
                    }
                });
    }
}
