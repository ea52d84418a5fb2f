/*
 * Resets the password for the phone number kept in local storage, using an SMS code. getSms
 * requests a code and starts a 60-second countdown on the send button. submit checks the code and
 * password, builds the request and calls resetPassword. On success, the profile and token returned
 * by the server are written locally, other screens are told by broadcast to refresh, and the
 * screen closes. The disposable field links the countdown to the SMS error path and to onDestroy.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.SmsVerifyContract;
import com.renmevex.bnzpnew.me.entity.UserMode;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.PushUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ResetPasswordPresenterImpl extends BasePresenter<SmsVerifyContract.SmsVerifyView> implements SmsVerifyContract.SmsVerifyPresenter {
    private AccountApi apiService;
    /**
     * Holds only the countdown subscription; it is assigned in the countdown's onSubscribe.
     */
    private Disposable disposable;

    public ResetPasswordPresenterImpl(SmsVerifyContract.SmsVerifyView view) {
        super(view);
        apiService = HttpClient2.create(AccountApi.class);
    }

    @Override
    public void getSms(String phone) {
        // The phone passed in is sent as given; this class does not check the number.
        sendVerifyCode(phone);
    }

    @Override
    public void submit(String activationCode, String password) {
        if (TextUtils.isEmpty(activationCode)) {
            ToastUtils.showShortStr(R.string.me_login_code_empty);
            return;
        }
        // The same 6-character minimum applies: a 5-character password stops here with a toast.
        if (password.length() < 6) {
            ToastUtils.showShortStr(R.string.me_login_pwd_verify_length_failure);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The mobile number sent is the stored one, not anything typed into the form.
        map.put("mobile", DBUtil.getPhone(view.getViewActivity()));
        map.put("password", password);
        // The form has a single password field, so the same value fills both password and
        // confirmPassword.
        map.put("confirmPassword", password);
        map.put("verifyCode", activationCode);

        resetPassword(map);
    }

    @Override
    public void onDestroy() {
        // Disposing stops the countdown, which is not tied to the view lifecycle, so its callbacks
        // never reach a destroyed view.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void task() {
        String phone = DBUtil.getPhone(view.getViewActivity());
        view.showPhone(phone);
    }

    private void sendVerifyCode(String phone) {
        apiService.requestVerifyCode(phone)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> startCountdown())
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse verifyCodeResp) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The button is reset here only while the countdown is still running; if
                        // the countdown has already finished, its onComplete has done the reset.
                        if (disposable != null && !disposable.isDisposed()) {
                            view.refreshSmsBtnText(view.getViewActivity().getString(R.string.me_login_get_verify_code_again));
                            view.setSmsBtnEnable(true);
                            disposable.dispose();
                        }
                    }
                });
    }

    private void resetPassword(Map<String, String> map) {
        apiService.requestModifyPwd(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<UserMode>(view.getViewActivity()) {
                    @Override
                    public void onNext(UserMode userMode) {
                        ToastUtils.showShortStr(R.string.me_modify_pwd_success);
                        // Profile fields go to local storage before the token; sex is stored
                        // through SPUtil rather than DBUtil.
                        DBUtil.setName(view.getViewActivity(), userMode.name);
                        DBUtil.setSchoolId(view.getViewActivity(), userMode.schoolId);
                        DBUtil.setSchoolName(view.getViewActivity(), userMode.schoolName);
                        SPUtil.setSex(view.getViewActivity(), userMode.sex);
                        DBUtil.setToken(view.getViewActivity(), userMode.token);
                        PushUtil.refreshPushToken(view.getViewActivity());
                        // Two broadcasts with null extras tell listeners for these actions to
                        // reload their data after the account changed.
                        BroadcastUtil.sendBroad(view.getViewActivity(), "UPDATE_ME_FRAGMENT_DATA", null);
                        BroadcastUtil.sendBroad(view.getViewActivity(), "UPDATE_SIGN_FRAGMENT_DATA", null);
                        ((Activity) view.getViewActivity()).finish();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
    }

    private void startCountdown() {
        // Timing matches ChangePhonePresenterImpl: 61 ticks, 0 to 60, show 60 down to 0, and then
        // the button is re-enabled.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.setSmsBtnEnable(false))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        view.refreshSmsBtnText(String.format(view.getViewActivity().getString(R.string.me_login_get_verify_code_countdown), 60 - aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors fall through to the same reset as completion.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        view.refreshSmsBtnText(view.getViewActivity().getString(R.string.me_login_get_verify_code_again));
                        view.setSmsBtnEnable(true);
                    }
                });
    }
}
