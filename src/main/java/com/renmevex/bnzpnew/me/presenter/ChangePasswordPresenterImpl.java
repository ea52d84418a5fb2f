/*
 * Validates a password change typed on screen, sends it to the account API and, on success, stores
 * the new session token and closes the screen. submit runs its checks in order and stops at the
 * first failure with a toast, so changePassword only ever receives input that passed every check.
 * changePassword runs the request with a progress indicator bound to the view's lifecycle. task
 * separately shows the phone number kept in local storage.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.BindPhoneContract;
import com.renmevex.bnzpnew.me.entity.UserMode;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.PushUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordPresenterImpl extends BasePresenter<BindPhoneContract.BindPhoneView> implements BindPhoneContract.BindPhonePresenter {
    private AccountApi apiService;

    public ChangePasswordPresenterImpl(BindPhoneContract.BindPhoneView view) {
        super(view);
        apiService = HttpClient2.create(AccountApi.class);
    }

    @Override
    public void submit(String oldPassword, String password, String confirmPassword) {
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.showShortStr(R.string.me_change_pwd_item_old_pwd_hint);
            return;
        }
        // The minimum length is 6, so "12345" is rejected and "123456" passes; because length is
        // checked before the match, a short password shows the length message even when the two
        // fields also differ.
        if (password.length() < 6) {
            ToastUtils.showShortStr(R.string.me_change_new_pwd_verify_length_failure);
            return;
        }
        if (!password.equals(confirmPassword)) {
            ToastUtils.showShortStr(R.string.me_change_new_pwd_checked_failure);
            return;
        }

        // confirmPassword is sent as well, even though equality was already checked here.
        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", oldPassword);
        map.put("password", password);
        map.put("confirmPassword", confirmPassword);

        changePassword(map);
    }

    @Override
    public void task() {
        String phone = DBUtil.getPhone(view.getViewActivity());
        view.showPhone(phone);
    }

    private void changePassword(Map<String, String> map) {
        // Only the data part of the response reaches the observer, as a UserMode.
        apiService.requestUpdatePwd(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<UserMode>(view.getViewActivity()) {
                    @Override
                    public void onNext(UserMode userMode) {
                        // The token returned after the change replaces the stored one before push
                        // registration is refreshed; only then does the screen close.
                        DBUtil.setToken(view.getViewActivity(), userMode.token);
                        PushUtil.refreshPushToken(view.getViewActivity());
                        ((Activity) view.getViewActivity()).finish();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden on both terminal paths because a stream ends with
                        // onComplete or with onError, never both.
                        super.onError(e);
                        view.hideProgress();
                    }
                });
    }
}
