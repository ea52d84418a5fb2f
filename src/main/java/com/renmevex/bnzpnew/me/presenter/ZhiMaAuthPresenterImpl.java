package com.renmevex.bnzpnew.me.presenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.renmevex.bnzpnew.me.contract.ZhiMaAuthContract;
import com.renmevex.bnzpnew.me.entity.ZhiMaResp;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.renmevex.bnzpnew.me.ui.ZhiMaCreditDetailActivity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhiMaAuthPresenterImpl extends BasePresenter<ZhiMaAuthContract.ZhiMaAuthView> implements ZhiMaAuthContract.ZhiMaAuthPresenter {

    /**
     * Each constant serves both as a query parameter name read from the returned URI and as a key
     * in the update request.
     */
    public static final String USER_ZMXY_ID = "userZmxyId";
    public static final String BIZ_CONTENT = "biz_content";
    public static final String USER_TYPE = "userType";
    private AccountApi apiService;

    public ZhiMaAuthPresenterImpl(ZhiMaAuthContract.ZhiMaAuthView view) {
        super(view);
        apiService = HttpClient2.create(AccountApi.class);
    }

    @Override
    public void performAuth(String realName, String cardNo) {
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showShortStr("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.showShortStr("身份证号不能为空");
            return;
        }

        // This runs after the form checks, so empty input is reported first even when no handler
        // app exists.
        if (!hasAlipayInstalled()) {
            ToastUtils.showShortStr("未安装支付宝");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("realName", realName);
        map.put("cardNo", cardNo);
        // The user type is fixed at "1", the same value ZhiMaDetailPresenterImpl sends.
        map.put("userType", "1");
        apiService.authZhiMa(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse<ZhiMaResp>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<ZhiMaResp> response) {
                        // All three conditions must hold: data present, success flag true and a
                        // non-empty URL; anything else shows a generic failure toast.
                        if (null != response.getData() &&  response.getSuccess() && !TextUtils.isEmpty(response.getData().getZmxyAuthUrl())) {
                            view.gotoAlipay(response.getData().getZmxyAuthUrl());
                        } else {
                            ToastUtils.showShortStr("操作失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void updateZhiMaFromAlipay(Uri uri) {
        // A null URI does nothing: no request is made and no progress is shown.
        if (null != uri) {
            Map<String, String> map = new HashMap<>();
            // getQueryParameter returns null for a missing parameter, so an absent value goes into
            // the map as null.
            map.put(USER_ZMXY_ID, uri.getQueryParameter(USER_ZMXY_ID));
            map.put(BIZ_CONTENT, uri.getQueryParameter(BIZ_CONTENT));
            map.put(USER_TYPE, uri.getQueryParameter(USER_TYPE));

            apiService.updateZhiMaState(map).
                    compose(new DefaultTransformer<>(view.getViewActivity()))
                    .compose(view.bindToLifecycle())
                    .doOnSubscribe(disposable -> view.showProgress())
                    .doOnError(throwable -> view.hideProgress())
                    .subscribe(new ToastObserver<BaseResponse<ZhiMaResp>>(view.getViewActivity()) {
                        @Override
                        public void onNext(BaseResponse<ZhiMaResp> response) {
                            if (null != response.getData()) {
                                // Whenever data is present, the view learns the outcome; only
                                // status 1 also navigates, passing the whole response as a
                                // Parcelable under ZhiMaCreditDetailActivity.TAG.
                                view.authResult(1 == response.getData().getStatus());
                                if (1 == response.getData().getStatus()) {
                                    RouteNavigator.newInstance("/me/zhima/credit/detail")
                                            .withParcelable(ZhiMaCreditDetailActivity.TAG, response.getData())
                                            .navigation();
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            view.hideProgress();
                        }
                    });
        }
    }


    /**
     * 判断后是否安装了支付宝
     */
    private boolean hasAlipayInstalled() {
        PackageManager manager = view.getViewActivity().getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }
}
