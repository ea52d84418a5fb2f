/*
 * Supplies a two-page pager whose pages are built once in the constructor: page 0 is a
 * ChangePwdFragment and page 1 a ChangPwdWithSmsFragment. getItem returns the same fragment
 * instances every time a page is requested.
 */
package com.renmevex.bnzpnew.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renmevex.bnzpnew.me.ui.ChangPwdWithSmsFragment;
import com.renmevex.bnzpnew.me.ui.ChangePwdFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>修改密码 密码或者短信码
 */
public class ChangePwdPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = null;

    public ChangePwdPagerAdapter(FragmentManager fm) {
        super(fm);
        initFragments();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments != null ? fragments.get(i) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new ChangePwdFragment());
        fragments.add(new ChangPwdWithSmsFragment());
    }
}
