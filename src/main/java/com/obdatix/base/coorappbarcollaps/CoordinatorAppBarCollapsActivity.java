/*
 * Base screen with a collapsing app bar, a tab strip and a ViewPager inside a pull-to-refresh
 * layout. setupUI sets the shared layout, looks up the views and inflates the subclass's header
 * layout into the collapsing toolbar, then sets the refresh colours, offsets and listener. An app
 * bar offset listener keeps pull-to-refresh enabled only while the bar is fully expanded.
 * Subclasses hand over their pages with setFragmentsAndTitles, which must come after setupUI
 * because it uses tabLayout and viewPager.
 */
package com.obdatix.base.coorappbarcollaps;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;

import com.renmevex.bnzpnew.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.obdatix.base.BaseActivity;
import com.obdatix.common.component.AutoSwipeRefreshLayout;

import java.util.List;

public abstract class CoordinatorAppBarCollapsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected AutoSwipeRefreshLayout swipeRefreshLayout;
    protected AppBarLayout appBarLayout;
    protected CollapsingToolbarLayout collapsingToolbar;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    private List<String> titles;
    private List<Fragment> fragments;
    private CoorFragmentPagerAdapter pagerAdapter;

    @Override
    protected void setupUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coordinator_app_bar_collaps);
        initViews();
    }

    private void initViews() {
        swipeRefreshLayout = findViewById(R.id.swipe_coor);
        appBarLayout = findViewById(R.id.appbar_coor);
        collapsingToolbar = findViewById(R.id.collaps_coor);
        tabLayout = findViewById(R.id.tab_coor);
        viewPager = findViewById(R.id.vp_coor);
        LayoutInflater inflater = getLayoutInflater();
        // attachToRoot is true, so the layout id returned by initTitleViews is added as a child of
        // the collapsing toolbar.
        inflater.inflate(initTitleViews(), collapsingToolbar, true);
        initListeners();
    }

    private void initListeners() {
        swipeRefreshLayout.setColorSchemeResources(com.baoyz.R.color.green_v46);
        // The spinner appears between 60dp and 85dp from the top, converted to pixels.
        swipeRefreshLayout.setProgressViewOffset(false, ScreenUtil.dip2px(60), ScreenUtil.dip2px(85));
        swipeRefreshLayout.setOnRefreshListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and negative while it
                // collapses, so a downward drag on a partly collapsed bar expands it instead of
                // starting a refresh.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * 设置标题和fragments
     *
     * @param titles
     * @param fragments titles与fragments的size需要相等
     */
    protected void setFragmentsAndTitles(List<String> titles, List<Fragment> fragments) {
        // Stored before validation, so getTitles and getFragments return these lists even when
        // they are rejected below.
        this.titles = titles;
        this.fragments = fragments;
        //validation object
        if (this.titles == null || this.fragments == null || fragments.size() != this.titles.size()) {
            return;
        }

        // Four or more tabs scroll; up to three share the width.
        if (this.titles.size() > 3) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        pagerAdapter = new CoorFragmentPagerAdapter(getSupportFragmentManager(), this.fragments, this.titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    protected void postActivityStat() {
        // Lasts only until the next app bar offset callback with an offset of 0 or more, which
        // enables it again.
        swipeRefreshLayout.setEnabled(false);
    }

    protected List<String> getTitles() {
        return titles;
    }

    protected List<Fragment> getFragments() {
        return fragments;
    }

    protected abstract int initTitleViews();
}
