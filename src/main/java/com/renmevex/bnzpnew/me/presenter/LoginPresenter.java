/*
 * Drives the login screen through three routes: a valid phone number opens the SMS code screen, QQ
 * or WeChat authorisation leads to a server login keyed by the third-party uid, and a mobile token
 * is exchanged for a one-click login. The social SDK handle is set in task(), which must run
 * before thirdQQ, thirdWeChat or onActivityResult. Each third-party login is two-stage: authorise,
 * then fetch the profile, whose uid and avatar land in shared fields that loginByMid sends to the
 * server. A server login that succeeds sets RESULT_OK on the host activity and passes the returned
 * user to LoginUtil.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.LoginContract;
import com.renmevex.bnzpnew.me.entity.UserMode;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.renmevex.bnzpnew.me.ui.LoginBindPhoneActivity;
import com.renmevex.bnzpnew.me.ui.LoginCodeActivity;
import com.renmevex.bnzpnew.me.userinfo.LoginUtil;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.ActivityJumper;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.exception.BusinessException;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.validate.ValidateUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter{

    /**
     * Social SDK handle bound to the view's activity; it stays null until task() runs.
     */
    private UMShareAPI shareApi;
    /**
     * Built once with the presenter and used only by loginByMid; requestOneClickLogin creates its
     * own AccountApi instance instead.
     */
    private AccountApi apiService = HttpClient2.create(AccountApi.class);
    /**
     * Avatar URL taken from the platform profile, sent as "headImg" and forwarded to the
     * bind-phone screen.
     */
    private String headImg;
    /**
     * Platform uid and source label of the current third-party login; they are kept as fields
     * because loginByMid and its 4014 branch read them after the SDK callbacks have returned.
     */
    private String mid,midSource;

    public LoginPresenter(LoginContract.LoginView view) {
        super(view);
    }

    @Override
    public void task() {
        // Gets the SDK instance for the view's activity, which the OAuth calls and
        // onActivityResult forwarding depend on.
        shareApi = UMShareAPI.get(view.getViewActivity());
    }

    /**
     * 获取短信验证码
     */
    @Override
    public void getSms(String mobile) {
        // An invalid number only shows the phone hint and stays on this screen. A valid number
        // logs an analytics event and opens the code-entry screen for a result, passing the phone
        // and from=0.
        if (!ValidateUtils.checkMobileNumber(mobile)) {
            ToastUtils.showShortStr(R.string.me_login_phone_hint);
        } else {
            StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0500005");
            Bundle bundle = new Bundle();
            bundle.putString("phone",mobile);
            bundle.putInt("from",0);
            // Request code 1 identifies the SMS-code screen's result when it returns to the host
            // activity.
            ActivityJumper.startActivityForResult(view.getViewActivity(), LoginCodeActivity.class,bundle, 1);
        }
    }

    @Override
    public void thirdQQ() {
        // The first stage is authorisation only. Progress is not shown yet, so the outer onError
        // and onCancel just toast and have nothing to hide.
        shareApi.doOauthVerify((Activity) view.getViewActivity(),
                SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i,
                                           Map<String, String> map) {
                        view.showProgress();
                        // The source label is the platform enum's string form as reported by the
                        // callback, not a fixed literal as in the WeChat flow.
                        midSource = String.valueOf(share_media);
                        // The second stage fetches the user profile. From here on progress is
                        // visible, so every failure branch below must call hideProgress.
                        shareApi.getPlatformInfo((Activity) view.getViewActivity(),
                                SHARE_MEDIA.QQ, new UMAuthListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onComplete(
                                            SHARE_MEDIA share_media, int i,
                                            Map<String, String> stringStringMap) {
                                        // A null profile map counts as a failed login.
                                        if (stringStringMap != null) {
                                            for (String key : stringStringMap
                                                    .keySet()) {
                                                // Keys are matched case-insensitively. If two keys
                                                // differ only in case, the one iterated last wins.
                                                if (key.equalsIgnoreCase("iconurl")) {
                                                    headImg = stringStringMap.get(key);
                                                }
                                                if (key.equalsIgnoreCase("uid")) {
                                                    mid = stringStringMap.get(key);
                                                }
                                            }

                                            // Login goes ahead only with a non-empty uid. A
                                            // profile without one shows the same failure toast as
                                            // a null map.
                                            if (!StringUtils.isEmpty(mid)) {
                                                StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0500004");
                                                loginByMid();
                                            } else {
                                                view.hideProgress();
                                                ToastUtils.showShortStr(R.string.me_register_login_third_login_fail);
                                            }

                                        } else {
                                            view.hideProgress();
                                            ToastUtils.showShortStr(R.string.me_register_login_third_login_fail);
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media,
                                                        int i, Throwable throwable) {
                                        view.hideProgress();
                                        ToastUtils.showShortStr(R.string.me_register_login_third_login_fail);
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media,
                                                         int i) {
                                        view.hideProgress();
                                        ToastUtils.showShortStr(R.string.me_register_login_third_auth_cancel);
                                    }
                                });
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        // Authorisation failed before progress was shown, so only a toast is
                        // needed.
                        ToastUtils.showShortStr(R.string.me_register_login_third_auth_wrong);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        ToastUtils.showShortStr(R.string.me_register_login_third_auth_cancel);
                    }
                });
    }

    /**
     * 微信登录
     */
    @Override
    public void thirdWeChat() {
        // Same two-stage flow as thirdQQ, except that midSource is fixed to "WECHAT" and a
        // different analytics event is logged on success.
        shareApi.doOauthVerify((Activity) view.getViewActivity(),
                SHARE_MEDIA.WEIXIN, new UMAuthListener() {

                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action,
                                           Map<String, String> data) {
                        view.showProgress();
                        // Set before the profile request, so loginByMid sends this label together
                        // with the uid filled in below.
                        midSource = "WECHAT";
                        shareApi.getPlatformInfo((Activity) view.getViewActivity(),
                                SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onComplete(
                                            SHARE_MEDIA platform, int action,
                                            Map<String, String> stringStringMap) {
                                        if (stringStringMap != null) {
                                            // Same case-insensitive scan as the QQ flow, reading
                                            // "iconurl" into headImg and "uid" into mid.
                                            for (String key : stringStringMap.keySet()) {
                                                if (key.equalsIgnoreCase("iconurl")) {
                                                    headImg = stringStringMap.get(key);
                                                }

                                                if (key.equalsIgnoreCase("uid")) {
                                                    mid = stringStringMap.get(key);
                                                }
                                            }

                                            if (!StringUtils.isEmpty(mid)) {
                                                StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0500003");
                                                loginByMid();
                                            } else {
                                                view.hideProgress();
                                                ToastUtils.showShortStr(R.string.me_register_login_third_login_fail);
                                            }

                                        } else {
                                            view.hideProgress();
                                            ToastUtils.showShortStr(R.string.me_register_login_third_login_fail);
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                                        view.hideProgress();
                                        ToastUtils.showShortStr(R.string.me_register_login_third_login_fail);
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media, int i) {
                                        view.hideProgress();
                                        ToastUtils.showShortStr(R.string.me_register_login_third_auth_cancel);
                                    }
                                });
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action,
                                        Throwable throwable) {
                        // Failure at the authorisation stage, before showProgress, so there is no
                        // progress to hide.
                        ToastUtils.showShortStr(R.string.me_register_login_third_auth_wrong);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        ToastUtils.showShortStr(R.string.me_register_login_third_auth_cancel);
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The social SDK gets its authorisation results through activity results, so the host
        // activity must forward them here or the auth listeners above never fire.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void requestOneClickLogin(String mobileToken) {
        // 创建Map
        Map<String, String> params = new HashMap<>();
        // The token is the only parameter the one-click endpoint receives.
        params.put("mobileToken", mobileToken);
        // The chain applies the shared transformer and lifecycle binding, shows progress on
        // subscribe, unwraps the response data, and hides progress on any error, including errors
        // raised after the map step.
        HttpClient2.create(AccountApi.class)
                .oneClickLogin(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .map(BaseResponse::getData)
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<UserMode>(view.getViewActivity()) {
                    @Override
                    public void onNext(UserMode userMode) {
                        // Two analytics events bracket the hand-off to LoginUtil. Progress is
                        // hidden later, in onComplete.
                        StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0500002");
                        ((Activity) (view.getViewActivity())).setResult(Activity.RESULT_OK);
                        LoginUtil.GetLoginUserInfo(view.getViewActivity(), userMode);
                        StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C1100002");
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * 从第三方登录
     */
    private void loginByMid() {
        // The parameter names mid, midSource and headImg carry whatever the last profile callback
        // stored in the fields.
        Map<String, String> params = new HashMap<>();
        params.put("mid", mid);
        params.put("midSource", midSource);
        params.put("headImg", headImg);
        apiService.requestLoginMid(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .map(BaseResponse::getData)
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<UserMode>(view.getViewActivity()) {
                    @Override
                    public void onNext(UserMode userMode) {
                        // Marks the user as logged in through a bound third-party account before
                        // LoginUtil receives it.
                        userMode.loginType = "MID_BIND_ACCOUNT";
                        ((Activity) (view.getViewActivity())).setResult(Activity.RESULT_OK);
                        LoginUtil.GetLoginUserInfo(view.getViewActivity(), userMode);
                    }

                    @Override
                    public void onBusinessError(BusinessException e) {
                        // Business code 4014 is not shown as an error; it opens the bind-phone
                        // screen instead. Every other business error falls back to ToastObserver's
                        // default handling.
                        if(e.getCode()==4014){
                            Bundle bundle = new Bundle();
                            bundle.putString("headimg",headImg);
                            bundle.putString("mid",mid);
                            // Bundle keys are all lowercase ("headimg", "midsource"), unlike the
                            // request parameter names, and the bind-phone screen reads these keys.
                            bundle.putString("midsource",midSource);
                            // Request code 3 tells this result apart from the SMS-code screen's
                            // code 1.
                            ActivityJumper.startActivityForResult(view.getViewActivity(), LoginBindPhoneActivity.class,bundle, 3);
                        }else{
                            super.onBusinessError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Progress is hidden on completion here and, on error, by the doOnError
                        // step.
                        view.hideProgress();
                    }
                });
    }
}
