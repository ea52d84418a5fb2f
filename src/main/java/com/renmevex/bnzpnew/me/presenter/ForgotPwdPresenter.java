/*
 * Drives the reset-password screen: requesting an SMS or voice code for a phone number, validating
 * the form and submitting the new password. mode is fixed at construction, and mode 1 makes task
 * prefill the view with the stored phone. An SMS request runs a 60-second countdown whose
 * subscription is kept in countdownDisposable, so the SMS error handler and onDestroy can stop it.
 * A successful password change shows a toast and closes the activity.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.ForgotPasswordContract;
import com.renmevex.bnzpnew.me.entity.ForgotPwdParams;
import com.renmevex.bnzpnew.me.entity.UserMode;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.DBUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.validate.ValidateUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ForgotPwdPresenter extends BasePresenter<ForgotPasswordContract.ForgotPasswordView> implements
        ForgotPasswordContract.ForgotPasswordPresenter {

    /**
     * Only the value 1 is checked, in task; any other value skips showOldPhone.
     */
    private int mode;
    private AccountApi api;
    /**
     * Holds the running countdown's subscription so it can be stopped from outside the timer; it
     * is null before the first countdown and after onDestroy.
     */
    private Disposable countdownDisposable;


    public ForgotPwdPresenter(ForgotPasswordContract.ForgotPasswordView view,int mode) {
        super(view);
        this.mode = mode;
        api = HttpClient2.create(AccountApi.class);
    }

    @Override
    public void task() {
        if(mode == 1){
            view.showOldPhone(DBUtil.getPhone(view.getViewActivity()));
        }
    }
    /**
     * Validates the number locally first, so no request is sent for an invalid phone.
     */
    @Override
    public void getSms(String phone) {
        if(!ValidateUtils.checkMobileNumber(phone)) {
            ToastUtils.showShortStr(R.string.me_login_phone_verify_failure);
        } else {
            requestSmsCode(phone);
        }
    }

    @Override
    public void callPhone(String phone) {
        if(!ValidateUtils.checkMobileNumber(phone)) {
            ToastUtils.showShortStr(R.string.me_login_phone_verify_failure);
        } else {
            requestVoiceCode(phone);
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: phone format, non-empty
     * code, a password of at least 6 characters, then both entries equal. For example, a
     * 5-character password with a valid phone and code shows the length message, and the two
     * entries are never compared.
     */
    @Override
    public void submit(ForgotPwdParams params) {
        if (!ValidateUtils.checkMobileNumber(params.phone)) {
            ToastUtils.showShortStr(R.string.me_login_phone_verify_failure);
        } else if (TextUtils.isEmpty(params.code)) {
            ToastUtils.showShortStr(R.string.me_login_code_empty);
        } else if (params.pwd.length() < 6) {
            ToastUtils.showShortStr(R.string.me_login_pwd_verify_length_failure);
        } else if (!params.pwd.equals(params.pwd2)) {
            ToastUtils.showShortStr(R.string.me_pwd_checked_failure);
        } else {
            Map<String, String> param = new HashMap<>();
            param.put("mobile", params.phone);
            param.put("password", params.pwd);
            param.put("confirmPassword", params.pwd2);
            param.put("verifyCode", params.code);
            modifyPassword(param);
        }
    }

    /**
     * Disposing here stops the timer from updating the view after the screen is gone.
     */
    @Override
    public void onDestroy() {

        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * The countdown starts as soon as the request is subscribed, before any answer arrives, so the
     * button is locked at once and a failure has to undo that in onError.
     */
    private void requestSmsCode(String phone) {
        api.requestVerifyCode(phone)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.<BaseResponse>bindToLifecycle())
                .doOnSubscribe(disposable -> startCountdown())
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    // No progress indicator is shown for this request, so success and completion
                    // need no handling.
                    @Override
                    public void onNext(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // stop the running countdown and let the user request again
                        if(countdownDisposable!=null && !countdownDisposable.isDisposed()){
                            // Disposing cuts the countdown off before its own onComplete, so the
                            // text and enabled state are restored here by hand.
                            countdownDisposable.dispose();
                            view.refreshSmsBtnText(view.getViewActivity().getString(R.string.me_login_get_verify_code_again));
                            view.setSmsBtnEnable(true);
                        }
                    }
                });

    }

    private void requestVoiceCode(String phone) {
        api.requestVoiceVerify(phone)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.<BaseResponse>bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Tells the view the voice call was placed; voice codes use no countdown.
                        view.setCallStatus(true);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    private void modifyPassword(Map<String, String> param) {
        // map(BaseResponse::getData) unwraps the payload. RxJava 2 rejects null values, so a
        // response with null data arrives at onError instead of onNext and the screen stays open.
        api.requestModifyPwd(param)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.<BaseResponse<UserMode>>bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .map(BaseResponse::getData)
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<UserMode>(view.getViewActivity()) {
                    @Override
                    public void onNext(UserMode userMode) {
                        ToastUtils.showShortStr(R.string.me_modify_pwd_success);
                        ((Activity)view.getViewActivity()).finish();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    // counts down from 60 to 0 once per second, keeping the SMS button disabled meanwhile
    private void startCountdown() {
        // take(61) keeps the ticks 0 through 60, and the text shows 60 minus the tick: 60 on the
        // immediate first tick, 59 a second later, and 0 on the last tick about 60 seconds in,
        // after which onComplete restores the button.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.setSmsBtnEnable(false))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stored before the first tick so the SMS request's onError or onDestroy
                        // can stop this timer.
                        countdownDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        view.refreshSmsBtnText(String.format(view.getViewActivity().getString(R.string.me_login_get_verify_code_countdown), 60 - aLong));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        view.refreshSmsBtnText(view.getViewActivity().getString(R.string.me_login_get_verify_code_again));
                        view.setSmsBtnEnable(true);
                    }
                });
    }
}
