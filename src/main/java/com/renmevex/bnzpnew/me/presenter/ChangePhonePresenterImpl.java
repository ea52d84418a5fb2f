/*
 * Drives the change-phone screen: it shows the stored number, requests an SMS code for a new
 * number with a 60-second resend countdown, and submits the number and code to the account API.
 * getSmsCode and submit both check the number with ValidateUtils before any request. The
 * disposable field is shared: startCountdown fills it, the SMS error path cancels it, and
 * onDestroy releases it. After a successful change, the new phone and token are stored locally and
 * the number is handed back to the calling screen.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.VerifyOldPhoneContract;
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
import com.obdatix.lib.validate.ValidateUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * @action 输入新手机号
 */
public class ChangePhonePresenterImpl extends BasePresenter<VerifyOldPhoneContract.VerifyOldPhoneView> implements VerifyOldPhoneContract.VerifyOldPhonePresenter {
    private AccountApi apiService;
    /**
     * Holds only the countdown subscription, not the network requests; it is set in the
     * countdown's onSubscribe and cleared in onDestroy.
     */
    private Disposable disposable;

    public ChangePhonePresenterImpl(VerifyOldPhoneContract.VerifyOldPhoneView view) {
        super(view);
        apiService = HttpClient2.create(AccountApi.class);
    }

    @Override
    public void task() {
        String oldPhone = DBUtil.getPhone(view.getViewActivity());
        view.showOldPhone(oldPhone);
    }

    @Override
    public void getSmsCode(String phone) {
        if (!ValidateUtils.checkMobileNumber(phone)) {
            ToastUtils.showShortStr(R.string.me_login_phone_verify_failure);
            return;
        }
        sendSmsCode(phone);
    }

    @Override
    public void submit(String phone, String verifyCode) {
        if (!ValidateUtils.checkMobileNumber(phone)) {
            ToastUtils.showShortStr(R.string.me_login_phone_verify_failure);
            return;
        }
        // Only emptiness of the code is checked here; its format is left to the server.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShortStr(R.string.me_login_verify_code_hint);
            return;
        }
        changePhone(phone, verifyCode);
    }

    @Override
    public void onDestroy() {
        // The countdown chain is not bound to the view lifecycle, so without this dispose it would
        // keep ticking and updating the view after the screen is gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * The countdown starts when the request is subscribed, before the server answers, so the send
     * button is disabled at once.
     */
    private void sendSmsCode(String phone) {
        apiService.requestChangePhoneSms(phone)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> startCountdown())
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse verifyCodeResp) {
                        ToastUtils.showShortStr(R.string.me_send_success);
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed send stops the countdown early and restores the button, so the
                        // user can retry without waiting out the 60 seconds.
                        disposable.dispose();
                        view.refreshSmsBtnText(view.getViewActivity().getString(R.string.me_login_get_verify_code_again));
                        view.setSmsBtnEnable(true);
                    }
                });
    }

    private void changePhone(final String phone, String verifyCode) {
        apiService.requestChangePhone(phone, verifyCode)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .map(response -> {
                    // Every successful response shows the server's message as a toast before its
                    // data is unwrapped.
                    ToastUtils.showShortStr(response.getMsg());
                    return response.getData();
                })
                .subscribe(new ToastObserver<UserMode>(view.getViewActivity()) {
                    @Override
                    public void onNext(UserMode userMode) {
                        // The number stored is the one the user typed, captured as the final
                        // parameter of changePhone.
                        DBUtil.setPhone(view.getViewActivity(), phone);
                        DBUtil.setToken(view.getViewActivity(), userMode.token);
                        PushUtil.refreshPushToken(view.getViewActivity());
                        Intent intent = new Intent();
                        // The caller receives the new number under the "newPhone" extra together
                        // with RESULT_OK.
                        intent.putExtra("newPhone", phone);
                        ((Activity) view.getViewActivity()).setResult(Activity.RESULT_OK, intent);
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
        // The first tick fires immediately and then once a second; take(61) yields values 0
        // through 60, so after about 60 seconds onComplete restores the button.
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
                        // The label shows 60 - aLong: tick 0 shows 60, tick 15 shows 45, and tick
                        // 60 shows 0.
                        view.refreshSmsBtnText(String.format(view.getViewActivity().getString(R.string.me_login_get_verify_code_countdown), 60 - aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error resets the button the same way a normal finish does.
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
