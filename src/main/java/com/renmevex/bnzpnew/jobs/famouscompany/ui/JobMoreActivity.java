/*
 * Shows a two-tab screen titled "更多" that pages between a part-time jobs fragment and an
 * internship fragment. initView builds matching title and fragment lists, gives them to a
 * PagerFragmentAdapter on the ViewPager and links the tab bar to that pager; the static
 * startActivity helper opens the screen from any Context.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.PagerFragmentAdapter;
import com.obdatix.common.component.QTabLayout;
import com.obdatix.lib.base.BaseActivity;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class JobMoreActivity extends BaseActivity {

    private List<String> tabTitles;
    private List<Fragment> fragments;

    /**
     * Needs no extras, since the screen reads nothing from its intent.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context,JobMoreActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_activity_job_more;
    }

    @Override
    protected void initView() {
        TextView baseTitle = findViewById(R.id.tv_base_title);
        Toolbar baseToolBar = findViewById(R.id.toolbar_base);
        ViewPager moreVp = findViewById(R.id.vp_job_more);
        baseTitle.setText("更多");
        baseToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to ClickTracker before the activity finishes.
                ClickTracker.onClick(v);
                finish();
            }
        });
        // Titles and fragments are matched by index, so both lists must keep the same order and
        // length.
        tabTitles = new ArrayList<>();
        tabTitles.add("名企兼职");
        tabTitles.add("名企实习");
        fragments = new ArrayList<>();
        fragments.add(new MorePartJobFragment());
        fragments.add(new MorePracticeFragment());
        QTabLayout tabLayout = findViewById(R.id.tab_job_more);
        tabLayout.setTabMode(1);
        PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        moreVp.setAdapter(pagerFragmentAdapter);
        // Called after the adapter is set, so the tabs are built from the adapter's pages and
        // titles.
        tabLayout.setupWithViewPager(moreVp);
    }
}
