/*
 * Hosts a four-tab pager of SignFragment lists, one per filter type ("all", "hadSend", "onGoing",
 * "isOver"), and opens the tab given by the "page_index" extra. The extra is read on first
 * creation and again when the activity is reused through onNewIntent. It also implements the call
 * and SMS callbacks: the number is kept in a field, runtime permission is requested when needed,
 * and onRequestPermissionsResult finishes the call or SMS with that stored number.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.adapter.MyFragmentPagerAdapter;
import com.renmevex.bnzpnew.jobs.job.callback.CallSmsAccess;
import com.renmevex.bnzpnew.jobs.job.contract.SignArchiveContract;
import com.renmevex.bnzpnew.jobs.job.presenter.SignArchivePresenter;
import com.obdatix.common.util.TabIndicatorUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.lib.base.mvp.AbsBackActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@MLinkRouter(keys = "partJobApplyList")
@Route(path = "/jobs/sign_archive")
public class SignArchiveActivity extends AbsBackActivity<SignArchiveContract.Presenter> implements CallSmsAccess, SignArchiveContract.View {
    /**
     * Passed as the type of the first tab; SignFragment checks for this same literal to decide
     * whether to show its time filter.
     */
    public static final String ALL_TYPE = "all";
    private int pageIndex = 0;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyFragmentPagerAdapter pagerAdapter;
    private String phoneNumber;
    /**
     * Matched by position to the fragments appended in initViewPager, so title i labels fragment
     * i.
     */
    private List<String> tabTitles = Arrays.asList("全部", "已报名", "进行中", "已完成");
    private Context context;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent below returns the new one rather than the
        // launching one.
        setIntent(intent);
        if (getIntent() == null || getIntent().getExtras() == null) {
            pageIndex = 0;
        }
        // A missing extra falls back to 0, the first tab.
        pageIndex = getIntent().getIntExtra("page_index", 0);
        // The pager is built in initView, so the tab switch is skipped if this runs before the
        // views exist.
        if (null != viewPager && fragments.size() > 0) {
            viewPager.setCurrentItem(pageIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_archive;
    }

    @Override
    public void initView() {
        setTitle("兼职报名记录");
        setToolbarDividerVisible(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Kept for the permission checks and toasts in the call and SMS paths.
        context = this;
        if (getIntent() != null) {
            pageIndex = getIntent().getIntExtra("page_index", 0);
        }
        tabLayout = findViewById(R.id.pager_tabs);
        viewPager = findViewById(R.id.viewpager);
        initViewPager();
        // The presenter is built from the intent extras before presenter.task() is called on the
        // inherited presenter field.
        new SignArchivePresenter(this, getIntent().getExtras());
        presenter.task();
    }

    public void initViewPager() {
        // Each call appends four new fragments to this list; the adapter is created only once and
        // keeps a reference to the same list.
        if (null == fragments) {
            fragments = new ArrayList<>();
        }
        SignFragment fragment = SignFragment.newInstance(ALL_TYPE);
        SignFragment mFragment = SignFragment.newInstance("hadSend");
        SignFragment aFragment = SignFragment.newInstance("onGoing");
        SignFragment bFragment = SignFragment.newInstance("isOver");
        fragments.add(fragment);
        fragments.add(mFragment);
        fragments.add(aFragment);
        fragments.add(bFragment);
        if (pagerAdapter == null) {
            pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            pagerAdapter.setStrings(tabTitles);
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabIndicatorUtil.setIndicator(context, tabLayout, 20, 20);
        // For example, page_index 2 opens the third tab, "进行中" (onGoing).
        viewPager.setCurrentItem(pageIndex);
    }


    @Override
    public void accessPhoneCall(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        // Runtime permissions only exist from API 23; on older versions they are granted at
        // install, so the call proceeds directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 110 is matched in onRequestPermissionsResult, which places the call
                // with the stored phoneNumber once permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 110);
            } else {
                callPhone(phoneNumber);
            }
        } else {
            callPhone(phoneNumber);
        }
    }

    @Override
    public void accessSMS(String phoneNumber) {
        // Stored because the permission result callback does not carry the number.
        this.phoneNumber = phoneNumber;
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 101);
            } else {
                sendSms(phoneNumber);
            }
        } else {
            sendSms(phoneNumber);
        }
    }

    private void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        // ACTION_CALL dials directly and needs CALL_PHONE, so this checks again and shows a denial
        // toast instead of starting the call.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.call_denied));
            return;
        }
        startActivity(intent);
    }

    private void sendSms(String phoneNumber) {
        // The "smsto:" URI with ACTION_SENDTO opens a messaging app with the recipient filled in;
        // this intent itself needs no SEND_SMS permission.
        Uri smsToUri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case 101:
                // grantResults is empty when the permission request is interrupted, so the length
                // check stops an index error and shows the denial toast instead.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendSms(phoneNumber);
                } else {
                    ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.sms_denied));
                }
                break;
            case 110:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(phoneNumber);
                } else {
                    ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.call_denied));
                }
                break;
            default:
                // Codes other than 101 and 110 come from other requests and are handed to the
                // superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
