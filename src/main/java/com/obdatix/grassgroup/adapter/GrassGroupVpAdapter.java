/*
 * Feeds a fixed list of fragments to a ViewPager through FragmentPagerAdapter, with optional tab
 * titles. The page count comes from fragments, and a non-empty title list is indexed by the same
 * position, so it needs one entry per fragment.
 */
package com.obdatix.grassgroup.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GrassGroupVpAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public GrassGroupVpAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null || titles.size() == 0 ? super.getPageTitle(position) : titles.get(position);
    }
}
