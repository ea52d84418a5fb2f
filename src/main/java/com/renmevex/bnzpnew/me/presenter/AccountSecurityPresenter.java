/*
 * Drives the account security screen: task fills in the phone number and the QQ and WeChat rows
 * from locally stored values, and the bind buttons either start a third-party authorization or
 * unbind the account that is stored. Binding runs in two Umeng steps, doOauthVerify then
 * getPlatformInfo, whose callbacks leave the platform and uid in fields that bindAccount then
 * sends to the server. A successful bind saves the platform through SPUtil, so later task and
 * button calls see it. Phone changes return through onActivityResult with request code 1, and
 * every other result is forwarded to UMShareAPI. checkAccount separately fetches account data and
 * passes the mobile, or null, to showLogoff.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.AccountSettingsContract;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.renmevex.bnzpnew.me.service.response.CheckAccountResp;
import com.renmevex.bnzpnew.me.ui.ChangePhoneActivity;
import com.renmevex.bnzpnew.me.ui.ChangePwdActivity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.ActivityJumper;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.exception.BusinessException;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class AccountSecurityPresenter extends BasePresenter<AccountSettingsContract.AccountSettingsView> implements AccountSettingsContract.AccountSettingsPresenter {

    /**
     * Extra key under which onActivityResult reads the new number returned by the phone-change
     * screen.
     */
    private static final String NEW_PHONE_KEY = "newPhone";

    private UMShareAPI umShareApi;

    /**
     * Filled by the authorization callbacks and read by bindAccount; it is never cleared, so a uid
     * from an earlier step or attempt survives until overwritten.
     */
    private String uid;
    /**
     * Set before getPlatformInfo runs; bindAccount uses it both as the request value and to pick
     * which status row to update.
     */
    private String bindPlatform;
    private AccountApi accountService = HttpClient2.create(AccountApi.class);

    public AccountSecurityPresenter(AccountSettingsContract.AccountSettingsView view) {
        super(view);
        umShareApi = UMShareAPI.get(view.getViewActivity());
    }

    @Override
    public void task() {
        view.showPhone(DBUtil.getPhone(view.getViewActivity()));
        // Local copy of the stored platform, shadowing the field; an empty value means nothing is
        // bound.
        String bindPlatform = SPUtil.getBindAccountInfo(view.getViewActivity());
        if (!TextUtils.isEmpty(bindPlatform)) {
            // Stored "QQ": the QQ row offers unbinding in hint color and the WeChat row shows bind
            // in invalid color. Any other non-empty value, such as the "WECHAT" written after a
            // WeChat bind, flips the two rows.
            if (bindPlatform.equals("QQ")) {
                view.showQQStatus(view.getViewActivity().getString(R.string.me_account_security_unbind), ContextCompat.getColor(view.getViewActivity(), R.color.qts_ui_text_hint_color));
                view.showWeChatStatus(view.getViewActivity().getString(R.string.me_account_security_bind), ContextCompat.getColor(view.getViewActivity(), R.color.qts_ui_text_invalid_color));
            } else {
                view.showQQStatus(view.getViewActivity().getString(R.string.me_account_security_bind), ContextCompat.getColor(view.getViewActivity(), R.color.qts_ui_text_invalid_color));
                view.showWeChatStatus(view.getViewActivity().getString(R.string.me_account_security_unbind), ContextCompat.getColor(view.getViewActivity(), R.color.qts_ui_text_hint_color));
            }
        } else {
            // Nothing bound: both rows offer binding.
            view.showQQStatus(view.getViewActivity().getString(R.string.me_account_security_bind), ContextCompat.getColor(view.getViewActivity(), R.color.qts_ui_text_invalid_color));
            view.showWeChatStatus(view.getViewActivity().getString(R.string.me_account_security_bind), ContextCompat.getColor(view.getViewActivity(), R.color.qts_ui_text_invalid_color));
        }
    }

    @Override
    public void gotoChangePhone() {
        // Request code 1 is what onActivityResult checks to recognize this screen's result.
        ActivityJumper.startActivityForResult(view.getViewActivity(), ChangePhoneActivity.class, 1);
    }

    @Override
    public void gotoChangePwd() {
        ActivityJumper.startActivity(view.getViewActivity(), ChangePwdActivity.class);
    }

    @Override
    public void qqBind() {
        // Both bind buttons follow this rule: with nothing stored, the pressed platform is
        // authorized; otherwise whatever is stored is unbound, whichever button was pressed.
        // Example: stored "WECHAT" with QQ tapped gives unbindAccount("WECHAT").
        String bindPlatform = SPUtil.getBindAccountInfo(view.getViewActivity());
        if (TextUtils.isEmpty(bindPlatform)) {
            authorizeQq();
        } else {
            if (bindPlatform.equals("QQ")) {
                unbindAccount("QQ");
            } else {
                // Any stored value other than "QQ" is sent as "WECHAT".
                unbindAccount("WECHAT");
            }
        }
    }

    @Override
    public void weChatBind() {
        // Same decision as qqBind; only the empty case differs, and it starts WeChat
        // authorization.
        String bindPlatform = SPUtil.getBindAccountInfo(view.getViewActivity());
        if (TextUtils.isEmpty(bindPlatform)) {
            authorizeWeChat();
        } else {
            if (bindPlatform.equals("QQ")) {
                unbindAccount("QQ");
            } else {
                unbindAccount("WECHAT");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Without data, for example when the screen closed with no extra, the number is reread
            // from DBUtil.
            if(data != null){
                view.showPhone(data.getStringExtra(NEW_PHONE_KEY));
            }else{
                view.showPhone(DBUtil.getPhone(view.getViewActivity()));
            }
        }else {
            // Codes other than 1 go to the Umeng SDK so its authorization screens can report back
            // to the listeners passed to doOauthVerify and getPlatformInfo.
            umShareApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void checkAccount() {
        // The request is sent with an empty parameter map.
        HashMap<String, String> map = new HashMap<>();
        accountService.checkAccount(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<CheckAccountResp>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<CheckAccountResp> response) {
                        // A failed flag or missing data is passed on as showLogoff(null), leaving
                        // the view to handle the no-mobile case.
                        if (response.getSuccess() && response.getData() != null) {
                            view.showLogoff(response.getData().getMobile());
                        } else {
                            view.showLogoff(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onBusinessError(BusinessException e) {
                        // Code 6000 is shown through showLogoffFail with the server's message; any
                        // other business error falls back to ToastObserver's default handling.
                        if (e.getCode() == 6000) {
                            view.showLogoffFail(e.getMsg());
                        } else {
                            super.onBusinessError(e);
                        }
                    }
                });
    }

    private void authorizeQq() {
        umShareApi.doOauthVerify((Activity) view.getViewActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Progress appears only after authorization succeeds and stays up until
                // bindAccount finishes or a later step fails.
                view.showProgress();
                if (map != null) {
                    // The key match ignores case, so "uid" or "UID" both work, and the first match
                    // wins.
                    for (String key : map.keySet()) {
                        if (key.equalsIgnoreCase("uid")) {
                            uid = map.get(key);
                            break;
                        }
                    }
                }
                // Stores the enum's string form; bindAccount updates the QQ row only if this
                // equals "QQ".
                bindPlatform = share_media + "";
                umShareApi.getPlatformInfo((Activity) view.getViewActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // A uid here overwrites the one from authorization; if this map lacks it,
                        // the earlier value in the field is still what the isEmpty check below
                        // sees.
                        if (map != null) {
                            for (String key : map.keySet()) {
                                if (key.equalsIgnoreCase("uid")) {
                                    uid = map.get(key);
                                    break;
                                }
                            }
                            if (!StringUtils.isEmpty(uid)) {
                                bindAccount();
                            } else {
                                view.hideProgress();
                                ToastUtils.showShortStr(R.string.me_bind_failure);
                            }
                        } else {
                            view.hideProgress();
                            ToastUtils.showShortStr(R.string.me_bind_failure);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        // Failure in this second step uses the bind-failure text, while the outer
                        // onError and onCancel use the authorization-specific texts.
                        ToastUtils.showShortStr(R.string.me_bind_failure);
                        view.hideProgress();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        ToastUtils.showShortStr(R.string.me_bind_failure);
                        view.hideProgress();
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtils.showShortStr(R.string.me_register_login_third_auth_wrong);
                view.hideProgress();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.showShortStr(R.string.me_register_login_third_auth_cancel);
                view.hideProgress();
            }
        });
    }

    private void authorizeWeChat() {
        // Same two-step flow as authorizeQq, except the platform is fixed to "WECHAT" and the uid
        // comes only from getPlatformInfo.
        umShareApi.doOauthVerify((Activity) view.getViewActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                view.showProgress();
                // Written literally, so the stored value matches the "WECHAT" that the bind
                // buttons send when unbinding.
                bindPlatform = "WECHAT";
                umShareApi.getPlatformInfo((Activity) view.getViewActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        if (map != null) {
                            for (String key : map.keySet()) {
                                if (key.equalsIgnoreCase("uid")) {
                                    uid = map.get(key);
                                    break;
                                }
                            }
                            // The uid field is not reset before this flow, so a value left from an
                            // earlier attempt passes this check when the map has no uid.
                            if (!StringUtils.isEmpty(uid)) {
                                bindAccount();
                            } else {
                                ToastUtils.showShortStr(R.string.me_bind_failure);
                                view.hideProgress();
                            }
                        } else {
                            ToastUtils.showShortStr(R.string.me_bind_failure);
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        ToastUtils.showShortStr(R.string.me_bind_failure);
                        view.hideProgress();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        ToastUtils.showShortStr(R.string.me_bind_failure);
                        view.hideProgress();
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtils.showShortStr(R.string.me_register_login_third_auth_wrong);
                view.hideProgress();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.showShortStr(R.string.me_register_login_third_auth_cancel);
                view.hideProgress();
            }
        });
    }

    private void bindAccount() {
        // Needs uid and bindPlatform already set by an authorize flow; progress is shown on
        // subscribe and hidden on error or on completion.
        accountService.requestBindMidAndMobile(uid, bindPlatform)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Persisting the platform lets later task, qqBind and weChatBind calls
                        // treat the account as bound.
                        SPUtil.setBindAccountInfo(view.getViewActivity(), bindPlatform);
                        // Only the bound platform's row changes to the unbind label; the other row
                        // keeps its current text.
                        if (bindPlatform.equals("QQ")) {
                            view.showQQStatus(view.getViewActivity().getString(R.string.me_account_security_unbind), ContextCompat.getColor(view.getViewActivity(), R.color.qts_ui_text_hint_color));
                        } else {
                            view.showWeChatStatus(view.getViewActivity().getString(R.string.me_account_security_unbind), ContextCompat.getColor(view.getViewActivity(), R.color.qts_ui_text_hint_color));
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    private void unbindAccount(String platform) {
        // Sends the platform chosen by the bind buttons; progress handling mirrors bindAccount.
        accountService.requestUnbindMidAndMobile(platform)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse response) {
                        ToastUtils.showShortStr(response.getMsg());
                        // An empty string is what task and the bind buttons read as unbound, so
                        // the next tap authorizes again.
                        SPUtil.setBindAccountInfo(view.getViewActivity(), "");
                        // Both rows return to the bind label, since only one platform value is
                        // stored at a time.
                        view.showQQStatus(view.getViewActivity().getString(R.string.me_account_security_bind), ContextCompat.getColor(view.getViewActivity(), R.color.qts_ui_text_invalid_color));
                        view.showWeChatStatus(view.getViewActivity().getString(R.string.me_account_security_bind), ContextCompat.getColor(view.getViewActivity(), R.color.qts_ui_text_invalid_color));
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }
}
