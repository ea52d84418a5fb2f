/*
 * Shows the complaint success layout with a fixed title while hiding the support action bar's own
 * title display.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.lib.base.BaseBackActivity;

public class ComplainSuccessActivity extends BaseBackActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.jobs_activity_complain_success;
    }

    @Override
    protected void initView() {
        setTitle("投诉成功");
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
}
