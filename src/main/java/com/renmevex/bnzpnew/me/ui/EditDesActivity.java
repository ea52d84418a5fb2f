package com.renmevex.bnzpnew.me.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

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
 * Edits the self-introduction of the resume. Starts from the text passed as
 * {@link #EXTRA_DESCRIPTION}, saves it and returns the saved text under the same key.
 */
public class EditDesActivity extends BaseBackActivity {
    public static final String EXTRA_DESCRIPTION = "description";
    private static final int MAX_LENGTH = 500;

    private EditText descEdit;
    private TextView countView;

    @Override
    protected int getLayoutId() {
        return R.layout.me_edit_des_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_edit_des_title);
        descEdit = findViewById(R.id.et_description);
        countView = findViewById(R.id.tv_count);
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                countView.setText(getString(R.string.me_edit_des_count, s.length(), MAX_LENGTH));
            }
        });
        String description = getIntent().getStringExtra(EXTRA_DESCRIPTION);
        descEdit.setText(description == null ? "" : description);
        descEdit.setSelection(descEdit.getText().length());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            ClickTracker.onClick(v);
            save();
        });
    }

    private void save() {
        final String description = descEdit.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            ToastUtils.showShortStr(R.string.me_edit_des_empty);
            return;
        }
        TextHelper.hideSoftInput(this);
        Map<String, String> params = new HashMap<>();
        params.put("introduction", description);
        HttpClient2.create(AccountApi.class).updateResumeBaseData(params)
                .compose(new DefaultTransformer<>(this))
                .compose(bindToLifecycle())
                .doOnSubscribe(disposable -> showLoadingDialog())
                .subscribe(new ToastObserver<BaseResponse<UserBean>>(this) {
                    @Override
                    public void onNext(BaseResponse<UserBean> response) {
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_DESCRIPTION, description);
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
