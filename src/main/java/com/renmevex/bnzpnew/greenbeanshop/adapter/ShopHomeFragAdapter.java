/*
 * Backs the shop home ViewPager with a replaceable list of fragments and category titles.
 * setFragment removes every fragment of the old list from the FragmentManager, and runs that
 * removal immediately, before taking the new list. getItemPosition returns POSITION_NONE, so after
 * a notify the pager drops and recreates every page. Titles come from the category names, reusing
 * the last name when there are more pages than categories.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.renmevex.bnzpnew.greenbeanshop.entity.GoodCategoryEntity;

import java.util.List;

/**
 * @描述 商城首页屏幕了适配
 */


public class ShopHomeFragAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<GoodCategoryEntity> categories;
    private FragmentManager fragmentManager;

    public ShopHomeFragAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
        // fragments is still null here, so this only stores null; call setFragment with a list
        // before the pager asks for getCount.
        setFragment(fragments);
    }

    public void setFragment(List<Fragment> fragments) {

        // Skipped on the first real call, when there is no old list to remove.
        if (this.fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            for (Fragment f : this.fragments) {
                transaction.remove(f);
            }
            transaction.commitAllowingStateLoss();
            // Runs the removals synchronously so the old fragments are gone before the new list is
            // handed to the pager.
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
    }

    public void setTitles(List categories) {
        this.categories = categories;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be treated as gone on notifyDataSetChanged, so replaced fragment
        // lists are actually shown.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);

    }

    @Override
    public CharSequence getPageTitle(int position) {

        CharSequence pageTitle;

        // With no categories, this falls back to the base class title.
        if (categories != null && categories.size() > 0) {
            // 如果图片 10 张，标题 6 个
            int index = position >= categories.size() ? categories.size() - 1 : position;
            // Positions past the last category reuse its name; with 6 categories, page 8 shows the
            // name at index 5.
            pageTitle = categories.get(index).getName();
        } else {
            pageTitle = super.getPageTitle(position);
        }

        return pageTitle;
    }
}
