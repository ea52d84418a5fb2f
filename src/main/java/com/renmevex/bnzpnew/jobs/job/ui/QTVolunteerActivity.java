/*
 * Shows a volunteer page with a banner at the top and a tabbed pager below it, reached by the
 * "/jobs/volunteer" route. initView binds the views, links the tabs to the pager and calls
 * presenter.task(). The presenter then calls back showBanner with the banner entries and showPager
 * with the tab resources. showPager builds a fresh pager adapter on every call.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.QTVViewPagerAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.VolunteerContract;
import com.renmevex.bnzpnew.jobs.job.entity.QTVolunteerResp;
import com.renmevex.bnzpnew.jobs.job.presenter.VolunteerPresenter;
import com.obdatix.common.component.banner.BannerView;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/jobs/volunteer")
public class QTVolunteerActivity extends AbsActivity<VolunteerContract.Presenter> implements VolunteerContract.View2 {

    private BannerView banner;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout toolbarLayout;

    private View backButton;

    @Override protected int getLayoutId() {
        return R.layout.activity_qt_volunteer_main;
    }

    @Override protected void initView() {
        // The new presenter is not kept here; presenter.task() below reads the inherited presenter
        // field.
        new VolunteerPresenter(this);
        banner = (BannerView) findViewById(R.id.banner);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        backButton = findViewById(R.id.perfect_back);
        // Linking the tabs before any adapter exists lets the tabs rebuild themselves when
        // showPager later sets the adapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Keeps up to three pages on each side of the current one alive, so nearby tab fragments
        // are not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(3);
        backButton.setOnClickListener(v -> {
            ClickTracker.onClick(v);
            finish();
        });

        banner.setDotToRightBottom(16);
        presenter.task();
        toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.tool_bar);
    }

    /**
     * A null or empty list hides the banner with GONE, so it takes no space; a list with one or
     * more entries shows it and hands it the entries.
     */
    @Override public void showBanner(List<JumpEntity> data) {
        if (data != null && data.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setData(data);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override public void showPager(List<QTVolunteerResp.ResourcesBeanX> data) {
        // A null list becomes an empty one, so the adapter always gets a list and the pager ends
        // up with zero pages.
        if (data == null) {
            data = new ArrayList<>();
        }

        QTVViewPagerAdapter adapter = new QTVViewPagerAdapter(getSupportFragmentManager(), data);
        viewPager.setAdapter(adapter);
    }


}
