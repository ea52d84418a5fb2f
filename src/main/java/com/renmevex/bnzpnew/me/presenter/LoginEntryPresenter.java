/*
 * Entry screen for binding a mid account to a phone. It takes headImg, mid and midSource from the
 * launch bundle, and task closes the screen when mid is missing. getSmsCode checks the typed
 * number and, if valid, starts LoginCodeActivity for result with request code 1. It forwards the
 * three values plus the phone and from = 1.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.SmsCodeContract;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.renmevex.bnzpnew.me.ui.LoginCodeActivity;
import com.obdatix.common.util.ActivityJumper;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.validate.ValidateUtils;

public class LoginEntryPresenter extends BasePresenter<SmsCodeContract.SmsCodeView> implements SmsCodeContract.SmsCodePresenter {
    private AccountApi apiService;
    private String headImg, mid, midSource;
    private static final String HEADIMG_KEY = "headimg";
    private static final String MID_KEY = "mid";
    private static final String MIDSOURCE_KEY = "midsource";

    public LoginEntryPresenter(SmsCodeContract.SmsCodeView view, Bundle bundle) {
        super(view);
        apiService = HttpClient2.create(AccountApi.class);
        if (bundle != null) {
            headImg = bundle.getString(HEADIMG_KEY, "");
            mid = bundle.getString(MID_KEY);
            midSource = bundle.getString(MIDSOURCE_KEY);
        }
    }

    @Override
    public void task() {
        // A null mid ends the screen with an error toast; otherwise the page view is recorded.
        // midSource is not checked here.
        if (apiService == null || mid == null) {
            ToastUtils.showShortStr(R.string.me_extras_error);
            ((Activity) view.getViewActivity()).finish();
            return;
        } else {
            StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "P0500009");
        }
    }

    @Override
    public void getSmsCode(String phone) {
        // An invalid number shows the phone hint and launches nothing.
        if (!ValidateUtils.checkMobileNumber(phone)) {
            ToastUtils.showShortStr(R.string.me_login_phone_hint);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        // The "phone" and "from" keys match the ones the code screen's presenter reads, and 1
        // selects its bind flow.
        bundle.putInt("from", 1);
        bundle.putString(HEADIMG_KEY, headImg);
        bundle.putString(MID_KEY, mid);
        bundle.putString(MIDSOURCE_KEY, midSource);
        ActivityJumper.startActivityForResult(view.getViewActivity(), LoginCodeActivity.class, bundle, 1);
    }
}
