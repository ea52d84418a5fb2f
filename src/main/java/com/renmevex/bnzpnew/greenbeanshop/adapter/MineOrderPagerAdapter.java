/*
 * Serves a caller-supplied list of order-list fragments as ViewPager pages. Each tab title comes
 * from that fragment's getPageTitle. Positions map straight to list indexes, so page order and
 * title order both follow the list.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renmevex.bnzpnew.greenbeanshop.ui.MineOrderListFragment;

import java.util.List;

public class MineOrderPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference; its size is the page count, and positions beyond it throw from List.get.
     */
    private List<MineOrderListFragment> fragments;

    public MineOrderPagerAdapter(FragmentManager fm, @NonNull List<MineOrderListFragment> fragments) {
        super(fm);

        this.fragments = fragments;

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getPageTitle();
    }

}
