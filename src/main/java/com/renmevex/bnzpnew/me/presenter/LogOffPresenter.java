/*
 * Drives account cancellation. getVCode asks the server for a verification code for a phone
 * number, and performLogOff sends the phone and code to cancel the account. Both methods check
 * their inputs with a toast before any request and build a plain form map. They run the request
 * through DefaultTransformer and the view lifecycle, showing progress on subscribe and hiding it
 * on error or completion. A successful cancel clears the logged-in state and routes to the main
 * fragment.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.text.TextUtils;

import com.renmevex.bnzpnew.me.contract.LogOffContract;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.qtsrouterapi.QtsRMethod;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LogOffPresenter extends BasePresenter<LogOffContract.LogOffView> implements LogOffContract.LogOffPresenter {
    /**
     * One API proxy per presenter, created in the constructor and used by both requests.
     */
    private AccountApi apiService;

    public LogOffPresenter(LogOffContract.LogOffView view) {
        super(view);
        apiService = HttpClient2.create(AccountApi.class);
    }

    @Override
    public void getVCode(String phoneNum) {
        // A null or empty phone stops here with a toast, and no request is made.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showShortStr("手机号不能为空");
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        // Uses the same "mobile" key that performLogOff sends alongside the code.
        paramsMap.put("mobile", phoneNum);
        apiService.logoffVerifyCode(paramsMap)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept( Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Only a true success flag produces the toast; a non-success body that
                        // reaches onNext shows nothing.
                        if (baseResponse.getSuccess()) {
                            ToastUtils.showShortStr("获取验证码成功");
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void performLogOff(String phoneNum, String vCode) {
        // Phone is checked before code, so the user sees at most one toast per attempt.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showShortStr("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(vCode)) {
            ToastUtils.showShortStr("验证码不能为空");
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", phoneNum);
        // The form carries the phone and the typed code under "mobile" and "verifyCode".
        paramsMap.put("verifyCode", vCode);
        apiService.logoff(paramsMap)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Teardown runs only on success and in this order: Unicorn.logout, then
                        // the router method "clearAllUserByOver" with the activity, then
                        // navigation to /main/mainfragment.
                        if (baseResponse.getSuccess()) {
                            ToastUtils.showShortStr("注销成功");
                            com.qiyukf.unicorn.api.Unicorn.logout();
                            QtsRMethod.getInstance().call("clearAllUserByOver", view.getViewActivity());
                            RouteNavigator.newInstance("/main/mainfragment")
                                    .navigation(view.getViewActivity());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }
}
