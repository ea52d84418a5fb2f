/*
 * Supplies one QTVolunteerFragment per page entry to a view pager, built from a new copy of that
 * entry's resource list and its jump resource, with the entry's title as the page title.
 * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only when a
 * page's fragment does not exist yet. The page list must be non-null.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renmevex.bnzpnew.jobs.job.entity.QTVolunteerResp;
import com.renmevex.bnzpnew.jobs.job.ui.QTVolunteerFragment;

import java.util.ArrayList;
import java.util.List;

public class QTVViewPagerAdapter extends FragmentPagerAdapter {
    private List<QTVolunteerResp.ResourcesBeanX> pages;

    public QTVViewPagerAdapter(FragmentManager fm, List<QTVolunteerResp.ResourcesBeanX> bodys) {
        super(fm);
        this.pages = bodys;
    }

    @Override
    public Fragment getItem(int position) {

        return QTVolunteerFragment.getFragment(new ArrayList<>(pages.get(position).getResources()),pages.get(position).getJumpResource());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        return pages.get(position).getTitle();
    }
}
