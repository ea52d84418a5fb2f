/*
 * Shows used and expired tickets on two swipeable pages, each a TicketListFragment made with
 * status 1 or 2, under a pair of custom tabs. Tapping a tab moves the ViewPager, and
 * onPageSelected restyles both tabs, so the tab look follows the pager whether the user swipes or
 * taps. The toolbar's navigation icon finishes the activity through a separate listener class.
 */
package com.renmevex.bnzpnew.task.ui;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.adapter.VpAdapter;
import com.obdatix.lib.base.BaseActivity;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/smallTask/ticketHis")
public class TicketHistoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView titleView;
    private Toolbar toolbar;
    private View firstTab;
    private View firstIndicator;
    private View secondTab;
    private View secondIndicator;
    private TextView firstTabText;
    private TextView secondTabText;
    private ViewPager viewPager;
    /**
     * Order matters: index 0 and 1 must match both the titles list and the tab positions used in
     * onPageSelected and onClick.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.task_activity_ticket_history;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.tv_base_title);
        toolbar = findViewById(R.id.toolbar_base);
        viewPager = findViewById(R.id.vp_ticket_his);
        firstTab = findViewById(R.id.lay_first);
        firstTabText = findViewById(R.id.tv_first);
        firstIndicator = findViewById(R.id.view_first);
        secondTab = findViewById(R.id.lay_second);
        secondIndicator = findViewById(R.id.view_second);
        secondTabText = findViewById(R.id.tv_second);

        titleView.setText("我的加薪券");

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        initToolbar();
        fragments = new ArrayList<>();
        // Status 1 goes with the first title and status 2 with the second; swapping one without
        // the other mislabels the pages.
        fragments.add(TicketListFragment.newInstance(1));
        fragments.add(TicketListFragment.newInstance(2));
        List<String> titles = new ArrayList<>();
        titles.add("已使用");
        titles.add("已过期");
        viewPager.setAdapter(new VpAdapter(getSupportFragmentManager(), fragments, titles));
        // Registered after the adapter is set; ViewPager does not call onPageSelected for the
        // starting page, so nothing here styles tab 0 at launch.
        viewPager.addOnPageChangeListener(this);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
    }

    private void initToolbar() {
        // The listener calls back into onBackClick, which finishes the activity.
        toolbar.setNavigationOnClickListener(new TicketHistoryBackClickListener(this));
    }

    final void onBackClick(View view) {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 exist; each case shows one indicator, hides the other and bolds
        // the matching label. INVISIBLE keeps the hidden indicator's space so the tabs don't
        // shift.
        switch (position) {
            case 0:
                secondIndicator.setVisibility(View.INVISIBLE);
                firstIndicator.setVisibility(View.VISIBLE);
                firstTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                secondTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                secondIndicator.setVisibility(View.VISIBLE);
                firstIndicator.setVisibility(View.INVISIBLE);
                firstTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                secondTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Compared by identity against the stored tab views, so clicks from any other view do
        // nothing.
        if (v == firstTab) {
            // Smooth scroll; the tab restyling happens in onPageSelected rather than here.
            viewPager.setCurrentItem(0, true);
        } else if (v == secondTab) {
            viewPager.setCurrentItem(1, true);
        }
    }
}
