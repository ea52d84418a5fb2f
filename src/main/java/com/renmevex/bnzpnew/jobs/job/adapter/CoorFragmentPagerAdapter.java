/*
 * Serves a ViewPager from two caller-owned lists that share indexes: the fragments list gives each
 * page and the page count, and the titles list gives the tab label at the same position.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * fragment管理
 */
public class CoorFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public CoorFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
        // titles needs at least as many entries as fragments; a shorter list makes getPageTitle
        // throw IndexOutOfBoundsException for the extra pages.
        return titles.get(position);
    }

}
