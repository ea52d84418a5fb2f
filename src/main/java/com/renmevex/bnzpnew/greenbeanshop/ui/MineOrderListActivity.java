/*
 * Shows the user's orders in four swipeable tabs, each tab a list fragment created with an order
 * status code. The fragments go to a pager adapter, and the TabLayout takes its tabs from the
 * ViewPager and is tinted with the shop's colours.
 */
package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.adapter.MineOrderPagerAdapter;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shop/order/list")
public class MineOrderListActivity extends AbsBackActivity<Presenter> {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private List<MineOrderListFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.beanshop_activity_mine_order;
    }

    @Override
    protected void initView() {
        setTitle("我的订单");

        tabLayout = findViewById(R.id.tl);
        viewPager = findViewById(R.id.vp);

        // 每个订单状态一页
        fragments = new ArrayList<>();
        // Status codes 0, 10, 80 and 100 give the pages in tab order.
        fragments.add(MineOrderListFragment.getInstance(0));
        fragments.add(MineOrderListFragment.getInstance(10));
        fragments.add(MineOrderListFragment.getInstance(80));
        fragments.add(MineOrderListFragment.getInstance(100));

        MineOrderPagerAdapter adapter = new MineOrderPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.beanshop_fa5555));
        tabLayout.setTabTextColors(getResources().getColor(R.color.c_3c3c3c), getResources().getColor(R.color.beanshop_fa5555));

        // With four pages, a limit of 3 keeps every fragment alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
    }
}
