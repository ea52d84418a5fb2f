package com.renmevex.bnzpnew.me.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.entity.UserAuthBean;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.base.BaseBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * 实名认证结果: the user's identity verification as the server holds it (name, ID number, status
 * and the reason of a refusal). A refused or missing verification can be submitted again. Opened
 * after a submit and from the verification push; with the extra "openmain" the main screen opens
 * when this one closes.
 */
@Route(path = "/me/auth", name = "实名认证")
public class UserAuthActivity extends BaseBackActivity {
    private static final String STATUS_SUCCESS = "SUCCESS";
    private static final String STATUS_FAIL = "FAIL";

    private TextView nameView;
    private TextView idNumberView;
    private TextView statusView;
    private TextView reasonView;
    private TextView reVerifyButton;

    @Override
    protected int getLayoutId() {
        return R.layout.me_user_auth_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_auth_title);
        if (LogoutChecker.isLogout(this)) {
            RouteNavigator.newInstance(RouteConfig.MeRoutes.loginPath).navigation(this);
            ToastUtils.showShortStr(getString(R.string.should_login));
            finish();
            return;
        }
        nameView = findViewById(R.id.tv_auth_name);
        idNumberView = findViewById(R.id.tv_auth_id);
        statusView = findViewById(R.id.tv_auth_status);
        reasonView = findViewById(R.id.tv_auth_reason);
        reVerifyButton = findViewById(R.id.tv_re_verify);
        reVerifyButton.setOnClickListener(v -> {
            ClickTracker.onClick(v);
            RouteNavigator.newInstance(RouteConfig.MeRoutes.authVerifyPath).navigation(this);
            finish();
        });
        loadAuthInfo();
    }

    /**
     * The request runs off the main thread; the answer is shown on it.
     */
    private void loadAuthInfo() {
        showLoadingDialog();
        new Thread(() -> {
            final BaseResult result = NotificationSender.getInstance().GetAuthInfo(this);
            runOnUiThread(() -> {
                dismissLoadingDialog();
                if (isFinishing()) {
                    return;
                }
                if (result == null) {
                    ToastUtils.showShortStr(R.string.me_connect_failure);
                    showAuth(null);
                } else if (result.isSuccess()) {
                    UserAuthBean bean = null;
                    try {
                        bean = result.toObject(UserAuthBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showAuth(bean);
                } else {
                    ToastUtils.showShortStr(result.getMsg());
                    showAuth(null);
                }
            });
        }).start();
    }

    private void showAuth(UserAuthBean bean) {
        String status = bean == null ? null : bean.status;
        if (bean != null) {
            nameView.setText(bean.name);
            idNumberView.setText(bean.identityCardNO);
        }
        if (STATUS_SUCCESS.equalsIgnoreCase(status)) {
            statusView.setText(R.string.me_auth_status_success);
            reasonView.setVisibility(View.GONE);
            reVerifyButton.setVisibility(View.GONE);
        } else if (STATUS_FAIL.equalsIgnoreCase(status)) {
            statusView.setText(R.string.me_auth_status_fail);
            reasonView.setText(bean.failReason);
            reasonView.setVisibility(TextUtils.isEmpty(bean.failReason) ? View.GONE : View.VISIBLE);
            reVerifyButton.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(status) || "NOT_SUBMIT".equalsIgnoreCase(status)) {
            statusView.setText(R.string.me_auth_status_none);
            reasonView.setVisibility(View.GONE);
            reVerifyButton.setVisibility(View.VISIBLE);
        } else {
            // Submitted and waiting for the check.
            statusView.setText(R.string.me_auth_status_checking);
            reasonView.setVisibility(View.GONE);
            reVerifyButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(status)) {
            SPUtil.setAuthStatus(this, status);
        }
    }

    @Override
    public void finish() {
        if (getIntent().getBooleanExtra("openmain", false)) {
            RouteNavigator.newInstance("/main/mainfragment").navigation(this);
        }
        super.finish();
    }
}
