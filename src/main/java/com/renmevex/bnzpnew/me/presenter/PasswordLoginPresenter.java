/*
 * Checks the phone number and password length locally, then sends them to the login endpoint,
 * showing progress with the soft keyboard hidden. A successful response sets RESULT_OK on the host
 * activity and passes the returned user to LoginUtil. Any failed check toasts a message and sends
 * no request.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.app.Activity;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.PasswordLoginContract;
import com.renmevex.bnzpnew.me.entity.UserMode;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.renmevex.bnzpnew.me.userinfo.LoginUtil;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TextHelper;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.validate.ValidateUtils;

public class PasswordLoginPresenter extends BasePresenter<PasswordLoginContract.PasswordLoginView> implements PasswordLoginContract.PasswordLoginPresenter {

    /**
     * Created with the presenter and reused for every login attempt.
     */
    private AccountApi apiService = HttpClient2.create(AccountApi.class);

    public PasswordLoginPresenter(PasswordLoginContract.PasswordLoginView view) {
        super(view);
    }

    @Override
    public void login(String phone, String pwd) {
        // Each failed check toasts its own message and returns early, so doLogin only ever
        // receives a valid number and a password of at least six characters.
        if (!ValidateUtils.checkMobileNumber(phone)) {
            ToastUtils.showShortStr(R.string.me_login_phone_verify_failure);
            return;
        }
        // Only length is checked: "12345" (5) is rejected, while "123456" (6) is accepted.
        if (pwd.length()<6) {
            ToastUtils.showShortStr(R.string.me_login_pwd_verify_length_failure);
            return;
        }
        doLogin(phone, pwd);
    }

    private void doLogin(String phone, String pwd) {
        // On subscribe the keyboard is hidden before progress appears. The doOnError step sits
        // after the map step, so errors from unwrapping the data also hide progress.
        apiService.requestLogin(phone, pwd)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    TextHelper.hideSoftInput((Activity) view.getViewActivity());
                    view.showProgress();
                })
                .map(BaseResponse::getData)
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<UserMode>(view.getViewActivity()) {
                    @Override
                    public void onNext(UserMode userMode) {
                        // Logs the successful password login before the host activity is marked
                        // RESULT_OK.
                        StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0500002");
                        ((Activity) (view.getViewActivity())).setResult(Activity.RESULT_OK);
                        // RESULT_OK is set before LoginUtil receives the user. Progress is hidden
                        // in onComplete, or on error.
                        LoginUtil.GetLoginUserInfo(view.getViewActivity(), userMode);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }



}
