/*
 * A routed screen that supplies its layout and puts a new PartJobListFragment into its
 * ll_container view.
 */
package com.renmevex.bnzpnew.jobs.homepage.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.ui.PartJobListFragment;
import com.obdatix.lib.base.BaseActivity;

@Route(path = "/jobs/haveskill")
public class HaveSkillActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {

        return R.layout.job_activity_have_skill;
    }

    @Override
    protected void initView() {
        // Uses replace, so the container holds only this one fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_container, PartJobListFragment.newInstance()).commit();
    }
}
