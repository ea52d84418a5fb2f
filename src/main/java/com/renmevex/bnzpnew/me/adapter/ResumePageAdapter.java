/*
 * Serves pager pages from a fragment list supplied after construction. Until initFragments is
 * called the pager has no pages. Each call replaces the previous fragments with a fresh list of
 * the ones given, in the same order.
 */
package com.renmevex.bnzpnew.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResumePageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public ResumePageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void initFragments(Fragment... fragments) {
        this.fragments = new ArrayList<>();
        List<Fragment> fs = Arrays.asList(fragments);
        this.fragments.addAll(fs);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments != null ? fragments.get(i) : null;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
