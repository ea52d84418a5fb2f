/*
 * FragmentPagerAdapter over a caller-supplied list of fragments with optional tab titles. The page
 * count comes from the fragment list, and a null list gives zero pages.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list falls back to the base title. Otherwise titles must have at
        // least as many entries as fragments, or get throws IndexOutOfBoundsException.
        return titles == null || titles.size() == 0 ? super.getPageTitle(position) : titles.get(position);
    }
}
