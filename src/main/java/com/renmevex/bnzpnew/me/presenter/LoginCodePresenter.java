/*
 * Runs the SMS-code screen for two flows picked by the bundle's from value. 0 means fast login by
 * phone, and any other value binds a mid account; LoginEntryPresenter passes 1. task checks the
 * extras, shows the phone and sends the first code. Each text-code request starts a 60-second
 * countdown that disables the resend button until it ends; onDestroy disposes it. When the code is
 * complete, SmsCodeComplete calls fastLogin or bindMid. Both set RESULT_OK and hand the returned
 * UserMode to LoginUtil.GetLoginUserInfo.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.PhoneVerifyContract;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class LoginCodePresenter extends BasePresenter<PhoneVerifyContract.PhoneVerifyView> implements PhoneVerifyContract.PhoneVerifyPresenter {
    private AccountApi apiService;
    private String phone, headImg, mid, midSource;
    /**
     * Flow selector. Bundle.getInt returns 0 for a missing key, so an absent value means the login
     * flow.
     */
    private int from;
    /**
     * Handle of the running countdown. It is set in onSubscribe and disposed on a text-request
     * error and in onDestroy.
     */
    private Disposable smsCountdownDisposable;
    private static final String PHONE_KEY = "phone";
    private static final String FROM_KEY = "from";
    private static final String HEADIMG_KEY = "headimg";
    private static final String MID_KEY = "mid";
    private static final String MIDSOURCE_KEY = "midsource";


    public LoginCodePresenter(PhoneVerifyContract.PhoneVerifyView view, Bundle bundle) {
        super(view);
        apiService = HttpClient2.create(AccountApi.class);
        if (bundle != null) {
            phone = bundle.getString(PHONE_KEY);
            from = bundle.getInt(FROM_KEY);
            headImg = bundle.getString(HEADIMG_KEY, "");
            mid = bundle.getString(MID_KEY);
            midSource = bundle.getString(MIDSOURCE_KEY);
        }
    }

    @Override
    public void task() {
        // A missing phone closes the screen before anything is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortStr(R.string.me_extras_error);
            ((Activity) view.getViewActivity()).finish();
            return;
        }

        // Only from == 1 is checked for binding extras: it needs both mid and midSource. headImg
        // defaults to an empty string, so it is not checked.
        if (from == 1 && (mid == null || midSource == null)) {
            ToastUtils.showShortStr(R.string.me_extras_error);
            ((Activity) view.getViewActivity()).finish();
            return;
        }

        // Puts the phone into the format resource, then sends the first code at once without user
        // action.
        view.showPhone(String.format(view.getViewActivity().getResources().getString(R.string.me_login_code_send), phone));
        requestSmsCode();
    }

    @Override
    public void getSmsCode() {
        requestSmsCode();
    }

    @Override
    public void SmsCodeComplete(String verifyCode) {
        // Each branch also records its own statistics event after starting the request.
        if (from == 0) {  //from login will login
            fastLogin(verifyCode);
            StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "P0500002");
        } else {  //from else will bind mobile phone
            bindMid(verifyCode);
            StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "P0500010");
        }
    }

    @Override
    public void getSmsCodeByVoice() {
        StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0500007");
        requestVoiceSmsCode();
    }

    /**
     * 释放倒计时资源
     */
    @Override
    public void onDestroy() {
        // 释放倒计时资源
        if (smsCountdownDisposable != null) {
            // Disposing stops further ticks that would call into a destroyed view; nulling marks
            // that no countdown is running.
            smsCountdownDisposable.dispose();
            smsCountdownDisposable = null;
        }
    }

    /**
     * 获取短信验证码
     */
    private void requestSmsCode() {
        Observable<Response<BaseResponse>> requestSms = null;
        // The endpoint follows the flow: the fast-login SMS for from 0, the mid-bind SMS
        // otherwise.
        if (from == 0) {
            requestSms = apiService.requestFastLoginSms(phone);
        } else {
            requestSms = apiService.requestLoginMidSms(phone);
        }

        requestSms.compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> startCountdown())
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        ToastUtils.showShortStr(baseResponse.getMsg());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the countdown is cancelled and the button reset by hand,
                        // because disposing skips the countdown's own onComplete.
                        if (smsCountdownDisposable != null) {
                            smsCountdownDisposable.dispose();
                            view.refreshSmsBtnText(view.getViewActivity().getString(R.string.me_login_get_verify_code_again));
                            view.setSmsBtnEnable(true);
                        }
                    }
                });
    }

    /**
     * 获取语音验证码
     */
    private void requestVoiceSmsCode() {
        // The voice request starts no countdown and shows no progress; success only reveals the
        // phone-status area.
        Observable<Response<BaseResponse>> requestSms = null;
        if (from == 0) {
            requestSms = apiService.requestFastLoginSmsByVoice(phone);
        } else {
            requestSms = apiService.requestLoginMidSmsByVoice(phone);
        }

        requestSms.compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        view.refreshPhoneStatusVisible(true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void startCountdown() {
        // Emits 0, 1, …, 60 once a second from the start, and take(61) stops after 61 ticks. The
        // label therefore counts 60 down to 0 (tick 15 shows 45), then onComplete re-enables the
        // button.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61L)   //取一个大于最大计数器值的数
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.setSmsBtnEnable(false))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the handle lets onDestroy and request errors cancel it.
                        smsCountdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        view.refreshSmsBtnText(String.format(view.getViewActivity().getString(R.string.me_login_get_verify_code_countdown), 60L - aLong));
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

    private void fastLogin(String verifyCode) {

        // Shows progress and hides the keyboard on subscribe, then unwraps the response data to a
        // UserMode.
        apiService.requestFastLogin(phone, verifyCode)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    view.showProgress();
                    TextHelper.hideSoftInput((Activity) view.getViewActivity());
                })
                .map(BaseResponse::getData)
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<UserMode>(view.getViewActivity()) {
                    @Override
                    public void onNext(UserMode userEntity) {
                        // 登录验证统计
                        StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0500001");
                        // The typed code is attached to the user object before it goes to
                        // LoginUtil.
                        userEntity.code = verifyCode;
                        // 登录成功设置返回值
                        ((Activity) view.getViewActivity()).setResult(Activity.RESULT_OK);
                        LoginUtil.GetLoginUserInfo(view.getViewActivity(), userEntity);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });

    }

    private void bindMid(String verifyCode) {
        // Sends all five values. task checked mid and midSource non-null for from 1, and headImg
        // is an empty string when absent.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", phone);
        paramsMap.put("verifyCode", verifyCode);
        paramsMap.put("mid", mid);
        paramsMap.put("headImg", headImg);
        paramsMap.put("midSource", midSource);

        apiService.requestMidBind(paramsMap)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    view.showProgress();
                    TextHelper.hideSoftInput((Activity) view.getViewActivity());
                })
                .map(BaseResponse::getData)
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<UserMode>(view.getViewActivity()) {
                    @Override
                    public void onNext(UserMode baseResponse) {
                        baseResponse.code = verifyCode;
                        // Marks the user as coming from mid binding; fastLogin does not set
                        // loginType.
                        baseResponse.loginType = "MID_BIND_ACCOUNT";
                        // 登录成功设置返回值
                        ((Activity) view.getViewActivity()).setResult(Activity.RESULT_OK);
                        LoginUtil.GetLoginUserInfo(view.getViewActivity(), baseResponse);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });

    }

}
