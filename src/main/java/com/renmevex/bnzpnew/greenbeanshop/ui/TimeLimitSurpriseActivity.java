/*
 * Shows a tabbed pager of flash-sale lists whose tabs depend on the time of day. initView sizes
 * the pager, creates the presenter and a countdown timer, and then loadTimeTabs picks a tab set.
 * From 10:00 on it shows today and tomorrow; before 10:00 it asks the presenter whether
 * yesterday's sale still has goods and adds a yesterday tab if so. showTabs builds one tab and one
 * PanicBuyingFragment per entry and links tab selection to page selection. The timer callback can
 * reload the tabs at 10:00 or at midnight.
 */
package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.adapter.ShopHomeFragAdapter;
import com.renmevex.bnzpnew.greenbeanshop.contract.YesterdayContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.TimeTabEntity;
import com.renmevex.bnzpnew.greenbeanshop.presenter.FlashSalePresenter2;
import com.renmevex.bnzpnew.greenbeanshop.widget.NestedScrollerView;
import com.obdatix.common.component.QTabLayout;
import com.obdatix.common.presenter.CountdownTimer;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.base.mvp.AbsBackActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.functions.Action;

@Route(path = "/greenbeanshop/time_limit_suprice")
public class TimeLimitSurpriseActivity extends AbsBackActivity<YesterdayContract.YesterdayPresenter> implements YesterdayContract.YesterdayView {
    private QTabLayout tabLayout;
    private ViewPager viewPager;
    private NestedScrollerView scrollView;
    private ShopHomeFragAdapter pagerAdapter;
    private final long countDownInterval = 1000000;
    /**
     * Set after the first timed reload and never cleared in the shown code, so the timer reloads
     * the tabs at most once per activity.
     */
    boolean hasSwitched = false;
    CountdownTimer countDownTimer;
    /**
     * Records whether the last tab build happened at or after 10:00; true shows today's tab as
     * started.
     */
    boolean isAfterTen = false;

    @Override
    protected int getLayoutId() {
        return R.layout.beanshop_time_limit_surprise_activity;
    }

    @Override
    protected void initView() {
        setTitle("限时惊喜");
        tabLayout = (QTabLayout) findViewById(R.id.tab_time_limit);
        viewPager = (ViewPager) findViewById(R.id.vp_limit_goods);
        scrollView = (NestedScrollerView)findViewById(R.id.scroll_limit);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Pager height is the screen height minus the status bar and 112dp. For example, a 1920px
        // screen with a 60px bar and 112dp as 336px at 3x density gives 1524px.
        layoutParams.height = ScreenUtil2.getScreenHeight(this) - ScreenUtil2.getStatusBarHeight(this) - ScreenUtil2.dp2px(this, 112);
        viewPager.setLayoutParams(layoutParams);
        enableScrollView();
        // The adapter is created once and reused by every showTabs call.
        if (pagerAdapter == null){
            pagerAdapter = new ShopHomeFragAdapter(getSupportFragmentManager());
        }
        new FlashSalePresenter2(this);
        scrollView.setMaxHeight(ScreenUtil2.dp2px(this, 140));
        // The timer starts before the first load. loadTimeTabs needs the presenter created above
        // for its branch before 10:00.
        startCountDown();
        loadTimeTabs();
    }

    private void startCountDown(){
        countDownTimer = new CountdownTimer();
        countDownTimer.setCountDown(countDownInterval, new Action() {
            @Override
            public void run() throws Exception {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Each tick reads the clock. A reload happens only if a tick falls within the
                // minute 10:00 or 00:00, and hasSwitched stops it from happening more than once.
                if (hour == 10 && minute == 0 && !hasSwitched){
                    loadTimeTabs();
                    hasSwitched = true;
                }
                if (hour == 0 && minute == 0 && !hasSwitched){
                    loadTimeTabs();
                    hasSwitched = true;
                }
            }
        });
    }

    private void loadTimeTabs(){
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Only the hour decides; for example 10:05 and 23:59 take this branch, but 09:59 does not.
        if (hour >= 10){
            //10点已经开抢
            isAfterTen = true;
            buildTodayTabs(isAfterTen);
        }else {
            //10点没有到 确定有没有有效的昨天的商品tab
            presenter.getYesterDate("1", new FlashSalePresenter2.SizeCallback() {
                @Override
                public void getSize(boolean hasGoods) {
                    //判定昨天是否有正在进行的抢购
                    if (hasGoods){
                        isAfterTen = false;
                        buildYesterdayTabs();
                    }else{
                        isAfterTen = false;
                        buildTodayTabs(isAfterTen);
                    }
                }
            });
        }
    }

    /**
     * previousRevealed picks today's status: true shows it as started and false as coming.
     * Tomorrow's tab is always shown as coming, and the types are 2 and 3.
     */
    private void buildTodayTabs(boolean previousRevealed){
        List<TimeTabEntity> timeTabEntities = new ArrayList<>();
        TimeTabEntity todayTab = new TimeTabEntity();
        todayTab.setTime("10:00");
        if (previousRevealed){
            todayTab.setStatus("已开抢");
        }else{
            todayTab.setStatus("即将开始");
        }
        todayTab.setType("2");
        TimeTabEntity tomorrowTab = new TimeTabEntity();
        tomorrowTab.setTime("明日10:00");
        tomorrowTab.setStatus("即将开始");
        tomorrowTab.setType("3");
        timeTabEntities.add(todayTab);
        timeTabEntities.add(tomorrowTab);
        showTabs(timeTabEntities);
    }

    /**
     * Three tabs with types 1, 2 and 3; only yesterday's is shown as started.
     */
    private void buildYesterdayTabs(){
        List<TimeTabEntity> timeTabEntities = new ArrayList<>();
        TimeTabEntity yesterdayTab = new TimeTabEntity();
        yesterdayTab.setTime("昨日10:00");
        yesterdayTab.setStatus("已开抢");
        yesterdayTab.setType("1");
        TimeTabEntity todayTab = new TimeTabEntity();
        todayTab.setTime("10:00");
        todayTab.setStatus("即将开始");
        todayTab.setType("2");
        TimeTabEntity tomorrowTab = new TimeTabEntity();
        tomorrowTab.setTime("明日10:00");
        tomorrowTab.setStatus("即将开始");
        tomorrowTab.setType("3");
        timeTabEntities.add(yesterdayTab);
        timeTabEntities.add(todayTab);
        timeTabEntities.add(tomorrowTab);
        showTabs(timeTabEntities);
    }

    /**
     * Existing tabs are removed first, so this can run again on reload. Page type is the tab's
     * type, and only page 0 gets status 0. Example after ten: page 0 is ("2",0), page 1
     * is ("3",1). With yesterday's tabs: ("1",0), ("2",1), ("3",1).
     */
    private void showTabs(List<TimeTabEntity> tabEntities){
        List<Fragment> fragments = new ArrayList<>();
        tabLayout.removeAllTabs();
        for (int i = 0;i < tabEntities.size();i++){
            QTabLayout.Tab tab = tabLayout.newTab();
            View tabNew = LayoutInflater.from(this).inflate(R.layout.beanshop_time_limit_tab,null);
            ((TextView)tabNew.findViewById(R.id.tv_start_time)).setText(tabEntities.get(i).getTime());
            ((TextView)tabNew.findViewById(R.id.tv_time_status)).setText(tabEntities.get(i).getStatus());

            tab.setCustomView(tabNew);
            tabLayout.addTab(tab);
            fragments.add(PanicBuyingFragment.newInstance(tabEntities.get(i).getType(), i == 0 ? 0 : 1));
        }
        pagerAdapter.setFragment(fragments);
        // A limit of 3 keeps every page alive, since there are only two or three, so switching
        // tabs does not recreate a page's view.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // Pager and tabs drive each other: a page swipe moves the tab indicator, and a tab tap
        // sets the pager page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setScrollPosition(i, 0f, true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabLayout.addOnTabSelectedListener(new QTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(QTabLayout.Tab tab) {
                // The selected tab's time grows to 22sp, and an unselected one returns to 18sp.
                TextView textView = (TextView)tab.getCustomView().findViewById(R.id.tv_start_time);
                textView.setTextSize(22);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(QTabLayout.Tab tab) {
                TextView textView = (TextView)tab.getCustomView().findViewById(R.id.tv_start_time);
                textView.setTextSize(18);
            }

            @Override
            public void onTabReselected(QTabLayout.Tab tab) {

            }

        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer is set in initView through startCountDown, so onDestroy relies on
        // initView having run.
        countDownTimer.onDestroy();
    }

    private void handleTransaction(FragmentTransaction transaction) {

    }


    /**
     * The scroll view takes focus ahead of its children; this is called in initView before the
     * pager is filled.
     */
    private void enableScrollView() {
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
    }

    private void disableScrollView() {
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        scrollView.setFocusable(false);
        scrollView.setFocusableInTouchMode(false);
        scrollView.setOnTouchListener(null);
    }
}
