/*
 * Adapts two parallel lists for a fragment ViewPager: position n shows fragments[n] with titles[n]
 * as its tab label, and the page count comes from the fragment list alone.
 */
package com.obdatix.base.coorappbarcollaps;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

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
        // Indexed with the fragment positions, so titles must hold at least as many entries as
        // fragments.
        return titles.get(position);
    }
}
