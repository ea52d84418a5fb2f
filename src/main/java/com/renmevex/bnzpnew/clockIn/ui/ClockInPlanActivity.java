/*
 * Shows the clock-in plans as a horizontally paged carousel of cards. initView sizes and
 * configures the LoopViewPager without an adapter. Each onResume asks the banner presenter for
 * card data, and showBannerWithData then builds a fresh ClockInPlanVpAdapter and binds the page
 * indicator to the pager. A null or empty card list leaves whatever pages were shown before.
 */
package com.renmevex.bnzpnew.clockIn.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.clockIn.R;
import com.renmevex.bnzpnew.clockIn.adapter.ClockInPlanVpAdapter;
import com.renmevex.bnzpnew.clockIn.contract.BannerContract;
import com.renmevex.bnzpnew.clockIn.presenter.BannerPresenter;
import com.renmevex.bnzpnew.clockIn.component.AlphaTransformer;
import com.renmevex.bnzpnew.clockIn.component.VpIndicator;
import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.obdatix.common.component.loopviewpager.LoopViewPager;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.base.mvp.AbsBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under the router path "/clockin/plan"; the three page-change callbacks below are
 * empty and only satisfy the listener interface.
 */
@Route(path = "/clockin/plan")
public class ClockInPlanActivity extends AbsBackActivity<BannerContract.BannerPresenterContract> implements ViewPager.OnPageChangeListener, BannerContract.BannerViewContract{
    private LoopViewPager loopViewPager;
    private VpIndicator indicator;
    private ArrayList<Fragment> fragments;
    private ClockInPlanVpAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.clockin_plan_activity;
    }

    @Override
    protected void initView() {
        setTitle("打卡计划");
        // The presenter is built here, before onResume calls presenter.getBannerDatas().
        new BannerPresenter(this);
        loopViewPager =  findViewById(R.id.vp_clockin_task);
        indicator = findViewById(R.id.vp_indicator);
        setupViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to this screen reloads the cards
        // and replaces the adapter.
        presenter.getBannerDatas();
    }

    private void setupViewPager() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loopViewPager.getLayoutParams();
        // scale the 216dp card width of a 375dp-wide layout to the actual screen width
        double bannerWidth = (double) ScreenUtil2.dp2px(this, 216) * ScreenUtil2.getScreenWidth(this) / ScreenUtil2.dp2px(this, 375);
        // For example, on a 1080px-wide screen this is about 1080 × 216 / 375 ≈ 622px, whatever
        // the density, because both dp2px calls scale alike.
        params.width =  (int) bannerWidth;
        params.height = ScreenUtil2.dp2px(this, 340);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // The top margin and the page margin below are raw pixels, not dp. The offscreen limit of
        // 7 keeps up to seven neighbouring card fragments alive on each side.
        params.setMargins(0, 37, 0 , 0);
        loopViewPager.setPageMargin(80);
        loopViewPager.setOffscreenPageLimit(7);
        fragments = new ArrayList<>();
        loopViewPager.addOnPageChangeListener(this);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setPageTransformer(false, new AlphaTransformer());

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void showBannerWithData(List<ClockInCardsEntity> clockInCards) {
        if(!CollectionUtil.isEmpty(clockInCards)){
            pagerAdapter = new ClockInPlanVpAdapter(getSupportFragmentManager(), clockInCards);
            loopViewPager.setAdapter(pagerAdapter);
            indicator.setViewPager(loopViewPager);
        }
    }
}
