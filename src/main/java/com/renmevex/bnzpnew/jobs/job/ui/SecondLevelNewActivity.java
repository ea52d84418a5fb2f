/*
 * Hosts TwentyMoneyFragment in the lay_second_level container under a fixed title. It adds the
 * fragment only when the fragment manager does not already hold one there, as after recreation.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.lib.base.BaseBackActivity;

@Route(path = "/jobs/secondlevel")
public class SecondLevelNewActivity extends BaseBackActivity {

    private Fragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_level;
    }


    @Override
    protected void initView() {

        setTitle("每日20元");
        fragment = getSupportFragmentManager().findFragmentById(R.id.lay_second_level);
        if (fragment == null) {
            fragment = TwentyMoneyFragment.newInstance();
            // commitAllowingStateLoss lets the add run even after state is saved, but the add can
            // then be lost on restore.
            getSupportFragmentManager().beginTransaction().add(R.id.lay_second_level, fragment).commitAllowingStateLoss();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
}
