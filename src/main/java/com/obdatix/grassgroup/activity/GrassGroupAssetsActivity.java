/*
 * Assets screen with two tabs, orders and rewards, shown in a ViewPager. Tapping a tab label moves
 * the pager. The pager's page-selected callback is the one place that restyles the labels and logs
 * page statistics, so taps, swipes and the initial setCurrentItem all share that path. The
 * starting tab comes from the intent's "index" extra, otherwise 1. A toolbar menu button opens a
 * web wallet page, or sends a logged-out user to login.
 */
package com.obdatix.grassgroup.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.StatCodes;
import com.obdatix.grassgroup.adapter.GrassGroupVpAdapter;
import com.obdatix.grassgroup.fragment.GrassGroupOrderListFragment;
import com.obdatix.grassgroup.fragment.GrassGroupRewardsListFragment;
import com.obdatix.lib.base.BaseActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.qtsconfigurationcenter.ConfigCenter;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产页
 */
public class GrassGroupAssetsActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TextView orderTab, incomeTab;
    private Drawable selectedDrawable, unselectedDrawable;
    private List<Fragment> fragments;
    /**
     * Defaults to 1, so without extras the rewards tab opens first.
     */
    private int startIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.grassgroup_activity_assets;
    }

    @Override
    protected void initView() {
        initToolbar();

        viewPager = (ViewPager) findViewById(R.id.vp_tb_detail);
        orderTab = (TextView) findViewById(R.id.tv_tb_detail_order);
        incomeTab = (TextView) findViewById(R.id.tv_tb_detail_income);
        // The same two drawable instances are shared by both labels and swapped between them in
        // showTvTitle.
        selectedDrawable = getResources().getDrawable(
                R.drawable.shape_yellow);
        unselectedDrawable = getResources().getDrawable(
                R.drawable.shape_transparent);

        // setCompoundDrawables draws with the drawable's own bounds, so bounds are set here from
        // the minimum size; without this the underline would have zero size.
        selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable
                .getMinimumHeight());
        unselectedDrawable.setBounds(0, 0, unselectedDrawable.getMinimumWidth(),
                unselectedDrawable.getMinimumHeight());

        Bundle bundle = getIntent().getExtras();
        // If extras exist but lack "index", getInt returns 0, which opens the orders tab instead
        // of the default 1.
        if (bundle != null) {
            startIndex = bundle.getInt("index");
        }

        orderTab.setOnClickListener(this);
        incomeTab.setOnClickListener(this);

        // List order fixes the page positions: 0 is orders and 1 is rewards, matching the tab ids
        // in onClick and the cases in showTvTitle.
        fragments = new ArrayList<>();
        fragments.add(new GrassGroupOrderListFragment());
        fragments.add(new GrassGroupRewardsListFragment());

        viewPager.setAdapter(new GrassGroupVpAdapter(getSupportFragmentManager(), fragments, null));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, whether from a swipe or a tab tap, goes through here to
                // restyle the labels and log the page.
                showTvTitle(position);

                if (position == 0) {
                    StatisticsUtil.simpleStatisticsAction(GrassGroupAssetsActivity.this, StatCodes.PageCodes.PAGE_P0950001);
                } else if (position == 1) {
                    StatisticsUtil.simpleStatisticsAction(GrassGroupAssetsActivity.this, StatCodes.PageCodes.PAGE_P0950002);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the listener is registered, so a move to a new page here runs
        // onPageSelected. ViewPager clamps the index to the page range, so an extra of 5 opens
        // page 1.
        viewPager.setCurrentItem(startIndex);

    }

    /**
     * 初始化导航栏
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        // The built-in title is cleared and hidden so that only the custom tv_base_title text
        // shows.
        toolbar.setTitle("");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ((TextView) toolbar.findViewById(R.id.tv_base_title)).setText(R.string.grass_group_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is passed to ClickTracker before the activity finishes.
                ClickTracker.onClick(v);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_right, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_right);
        // The shared toolbar_right menu item is given this screen's icon and title.
        menuItem.setIcon(R.drawable.tb_qtb);
        menuItem.setTitle(R.string.qts_pay);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_right) {
            // A logged-out user is sent to login with request code 0. The wallet page below is
            // opened only when this branch did not run.
            if (LogoutChecker.isLogout(this)) {
                RouteNavigator.newInstance("/me/login").navigation(this, 0);
                return super.onOptionsItemSelected(item);
            }
            // This line is reached only for a logged-in user.
            StatisticsUtil.simpleStatisticsAction(this, StatCodes.PageCodes.CLICK_C0950001);
            // The web URL is the "QTBao" config value, or AppConfig.qtbaoUrl as its default,
            // followed directly by the user's token; the page is launched with request code 500.
            RouteNavigator.newInstance("/common/baseweb")
                    .withString("prdUrl", ConfigCenter.ConfigValues.getValue("QTBao", AppConfig.qtbaoUrl) + DBUtil.getToken(this)).withString("from", "taobao_order")
                    .withString("title", "示例钱包").withBoolean("visible", false)
                    .navigation(GrassGroupAssetsActivity.this, 500);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int id = v.getId();
        // Only scrolls the pager; label styling follows through onPageSelected.
        if (id == R.id.tv_tb_detail_order) {
            viewPager.setCurrentItem(0, true);
        } else if (id == R.id.tv_tb_detail_income) {
            viewPager.setCurrentItem(1, true);
        }
    }

    /**
     * Moves the underline drawable and the highlight colour to the label at position; any position
     * other than 0 or 1 leaves both labels unchanged.
     */
    public void showTvTitle(int position) {
        switch (position) {
            case 0:
                orderTab.setCompoundDrawables(null, null, null, selectedDrawable);
                incomeTab.setCompoundDrawables(null, null, null, unselectedDrawable);
                orderTab.setTextColor(getResources().getColor(R.color.c_fb8c00));
                incomeTab.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                incomeTab.setCompoundDrawables(null, null, null, selectedDrawable);
                orderTab.setCompoundDrawables(null, null, null, unselectedDrawable);
                orderTab.setTextColor(getResources().getColor(R.color.black));
                incomeTab.setTextColor(getResources().getColor(R.color.c_fb8c00));
                break;
            default:
                break;
        }
    }
}
