/*
 * Hosts two password-change pages in a ViewPager under a two-tab bar: one changes the password
 * directly and one changes it by SMS code. Tapping a tab moves the pager and swiping a page moves
 * the tab, both passing the same position. The tab order must therefore match the page order of
 * ChangePwdPagerAdapter.
 */
package com.renmevex.bnzpnew.me.ui;

import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.adapter.ChangePwdPagerAdapter;
import com.renmevex.bnzpnew.me.entity.TabData;
import com.obdatix.lib.base.BaseBackActivity;

import java.util.ArrayList;

@Route(path = "/me/change_pwd", name = "更改密码")
public class ChangePwdActivity extends BaseBackActivity {
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.me_change_pwd;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_change_pwd_title);
        setToolbarDividerVisible(false);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.vpChangePwd);
        ArrayList<CustomTabEntity> tables = new ArrayList<>();
        tables.add(new TabData(getString(R.string.me_pwd_modify_title)));
        tables.add(new TabData(getString(R.string.me_sms_pwd_modify_title)));
        tabLayout.setTabData(tables);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.setAdapter(new ChangePwdPagerAdapter(getSupportFragmentManager()));
        // The adapter must be set first, or getAdapter() returns null. Setting the limit to the
        // page count keeps every page in memory, so typed input survives tab switches.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes between pages.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
