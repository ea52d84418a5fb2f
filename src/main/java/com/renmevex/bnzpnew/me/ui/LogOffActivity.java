package com.renmevex.bnzpnew.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.LogOffContract;
import com.renmevex.bnzpnew.me.presenter.LogOffPresenter;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * Account log-off, confirmed by an SMS code sent to the account's phone (the extra "LOG_OFF").
 * The presenter refuses an empty phone or code; a done log-off clears the user and returns to
 * the main screen.
 */
@Route(path = "/me/account_logoff", name = "账号注销")
public class LogOffActivity extends AbsBackActivity<LogOffContract.LogOffPresenter>
        implements LogOffContract.LogOffView {
    private String phone;
    private EditText codeEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.me_log_off_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_log_off_title);
        new LogOffPresenter(this);
        phone = getIntent().getStringExtra("LOG_OFF");
        TextView phoneView = findViewById(R.id.tv_phone);
        phoneView.setText(phone);
        codeEdit = findViewById(R.id.et_code);
        findViewById(R.id.tv_get_code).setOnClickListener(v -> {
            ClickTracker.onClick(v);
            presenter.getVCode(phone);
        });
        findViewById(R.id.btn_log_off).setOnClickListener(v -> {
            ClickTracker.onClick(v);
            onLogOffClick(v);
        });
    }

    final void onLogOffClick(View view) {
        TextHelper.hideSoftInput(this);
        presenter.performLogOff(phone, codeEdit.getText().toString().trim());
    }
}
