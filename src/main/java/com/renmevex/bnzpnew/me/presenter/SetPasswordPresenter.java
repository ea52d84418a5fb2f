/*
 * Sets a password for the mobile number and verification code passed in the bundle. The
 * constructor reads the mobile, code, user mode and login type; submit checks the two entries and
 * sends them to AccountApi. On success, the user mode is marked as no longer needing a password
 * and is handed to LoginUtil.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.FormSubmitContract;
import com.renmevex.bnzpnew.me.entity.UserMode;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.renmevex.bnzpnew.me.userinfo.LoginUtil;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordPresenter extends BasePresenter<FormSubmitContract.FormSubmitView> implements FormSubmitContract.FormSubmitPresenter {
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_CODE = "code";
    private static final String KEY_USER_MODE = "user_mode";
    /**
     * Used both as the bundle key and as the request field name.
     */
    private static final String KEY_LOGIN_TYPE = "loginType";
    private String verifyCode;
    private String mobile;
    private UserMode userMode;
    private String loginType;
    private AccountApi meService;

    public SetPasswordPresenter(FormSubmitContract.FormSubmitView view, Bundle bundle) {
        super(view);
        meService = HttpClient2.create(AccountApi.class);
        if (bundle != null) {
            mobile = bundle.getString(KEY_MOBILE);
            verifyCode = bundle.getString(KEY_CODE);
            userMode = (UserMode) bundle.getSerializable(KEY_USER_MODE);
            // Defaults to "FAST_LOGIN" when the key is absent. A null bundle leaves all four
            // fields null.
            loginType = bundle.getString(KEY_LOGIN_TYPE, "FAST_LOGIN");
        }
    }

    @Override
    public void submit(String password, String confirmPassword) {
        // The checks run in order (empty password, empty confirmation, mismatch), and each shows
        // its own toast and stops. Example: "abc" and "abd" give the mismatch toast and send no
        // request.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortStr(R.string.me_login_pass_hint);
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showShortStr(R.string.me_set_pwd_pwd_again_empty);
            return;
        }
        if (!password.equals(confirmPassword)) {
            ToastUtils.showShortStr(R.string.me_pwd_checked_failure);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put(KEY_LOGIN_TYPE, loginType);
            map.put(KEY_MOBILE, mobile);
            map.put("password", password);
            map.put("confirmPassword", confirmPassword);
            map.put("verifyCode", verifyCode);
            requestSetPassword(map);
        }

    }

    private void requestSetPassword(Map<String, String> map) {
        meService.requestSetPwd(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The flag is cleared before the user mode is passed on, so LoginUtil
                        // receives a mode that no longer asks for a password.
                        userMode.needSetPassword = false;
                        LoginUtil.GetLoginUserInfo(view.getViewActivity(), userMode);

                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });

    }
}
