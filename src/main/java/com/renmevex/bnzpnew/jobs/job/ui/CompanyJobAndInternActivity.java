/*
 * Lists a company's part-time jobs, internships or both in a pager of CompanyWorkFragment pages,
 * whose set is chosen by the jobType extra. With both types it shows a two-tab bar. Tab text,
 * indicator colours and pager position are kept in step through selectTab, which is called from
 * tab clicks and page changes. A broadcast receiver registered in onCreate and removed in
 * onDestroy listens for the total-count refresh action and rewrites the tab titles with each
 * fragment's current job total.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.lib.base.BaseBackActivity;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/jobs/job_and_intern")
public class CompanyJobAndInternActivity extends BaseBackActivity implements View.OnClickListener {

    /**
     * Pager positions in the two-tab mode; selectTab compares against these and passes them to
     * setCurrentItem.
     */
    private static final int TYPE_JOB = 0;  //兼职
    private static final int TYPE_INTERN = 1;  //实习

    private TextView jobTab;
    private TextView internTab;
    private View jobIndicator;
    private View internIndicator;
    private ViewPager viewPager;
    private long companyId;
    private int accountId;
    private int jobType;

    private CompanyWorkFragment jobFragment;
    private CompanyWorkFragment internFragment;
    private TotalCountReceiver receiver;

    @Override
    protected int getLayoutId() {
        return R.layout.jobs_activity_company_job_and_intern;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no company to show, so the activity reports the error and closes
        // without building any page.
        if (bundle == null) {
            ToastUtils.showShortStr(getString(R.string.extras_error));
            finish();
        } else {
            // jobType defaults to 2, meaning both types; the account id is read under the key
            // "accounId", which must match the sender's spelling.
            jobType = bundle.getInt("jobType", 2);  /*兼职与实习类型，0代表兼职，1代表实习,2代表全部*/
            companyId = bundle.getLong("companyId", 0);
            accountId = bundle.getInt("accounId", 0);
            switch (jobType) {
                case 0:
                    setTitle("全部兼职");
                    break;
                case 1:
                    setTitle("全部实习");
                    break;
                case 2:
                    setTitle("在招职位");
                    break;
                default:
                    break;
            }

            LinearLayout navigation = findViewById(R.id.collect_navigation);
            LinearLayout jobTabLayout = findViewById(R.id.collection_job_item);
            LinearLayout internTabLayout = findViewById(R.id.collection_intern_item);
            jobTab = findViewById(R.id.collection_job_title);
            internTab = findViewById(R.id.collection_intern_title);
            jobIndicator = findViewById(R.id.collection_job_line);
            internIndicator = findViewById(R.id.collection_intern_line);
            viewPager = findViewById(R.id.collection_viewPager);

            List<Fragment> fragments = new ArrayList<>();
            // Types 0 and 1 show a single page and hide the tab bar. Type 2 shows both, job first
            // then intern, so positions equal TYPE_JOB and TYPE_INTERN. Any other value leaves the
            // pager with no pages.
            switch (jobType) {
                case TYPE_INTERN:
                    navigation.setVisibility(View.GONE);
                    internFragment = CompanyWorkFragment.newInstance(TYPE_INTERN,companyId,accountId);
                    fragments.add(internFragment);
                    break;
                case TYPE_JOB:
                    navigation.setVisibility(View.GONE);
                    jobFragment = CompanyWorkFragment.newInstance(TYPE_JOB,companyId,accountId);
                    fragments.add(jobFragment);
                    break;
                case 2:
                    navigation.setVisibility(View.VISIBLE);
                    jobFragment = CompanyWorkFragment.newInstance(TYPE_JOB,companyId,accountId);
                    internFragment = CompanyWorkFragment.newInstance(TYPE_INTERN,companyId,accountId);
                    fragments.add(jobFragment);
                    fragments.add(internFragment);
                    break;
                default:
                    break;
            }

            FragmentListAdapter mAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapter);
            viewPager.setCurrentItem(0);

            jobTabLayout.setOnClickListener(this);
            internTabLayout.setOnClickListener(this);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    selectTab(position);
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows the base onCreate; onDestroy unregisters this same receiver, so the
        // two must stay paired.
        registerTotalCountReceiver();
    }

    private void registerTotalCountReceiver() {
        receiver = new CompanyJobAndInternActivity.TotalCountReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFRESH_COMPANY_JOB_TOTAL_COUNT");
        registerReceiver(receiver, intentFilter);
    }

    private void refreshTabTitles() {
        // A tab title changes only when its fragment exists, its total is above 0 and the tab view
        // is set; a job total of 5 reads "兼职(5)", while a total of 0 leaves the previous title.
        if (jobFragment != null && jobFragment.getTotalJobNum() > 0 && jobTab != null) {
            jobTab.setText("兼职(" + jobFragment.getTotalJobNum() + ")");
        }
        if (internFragment != null && internFragment.getTotalJobNum() > 0 && internTab != null) {
            internTab.setText("实习(" + internFragment.getTotalJobNum() + ")");
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in onCreate; without it the receiver would stay
        // registered after the activity is destroyed.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        int id = view.getId();
        // The two tab containers map to pager positions 0 and 1 through selectTab.
        if (id == R.id.collection_job_item) {
            selectTab(0);
        } else if (id == R.id.collection_intern_item) {
            selectTab(1);
        }
    }

    /**
     * Colours the chosen tab and its indicator, greys the other, and moves the pager; positions
     * other than 0 and 1 change nothing. Because onPageSelected also calls this, a tab click that
     * changes the page runs it a second time through the pager callback.
     */
    private void selectTab(int position) {
        switch (position) {
            case TYPE_JOB:
                jobTab.setTextColor(getResources().getColor(R.color.content_text));
                internTab.setTextColor(getResources().getColor(R.color.gray9));
                jobIndicator.setBackgroundColor(getResources().getColor(R.color.height_green));
                internIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                viewPager.setCurrentItem(TYPE_JOB);
                break;
            case TYPE_INTERN:
                jobTab.setTextColor(getResources().getColor(R.color.gray9));
                internTab.setTextColor(getResources().getColor(R.color.content_text));
                jobIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                internIndicator.setBackgroundColor(getResources().getColor(R.color.height_green));
                viewPager.setCurrentItem(TYPE_INTERN);
                break;
            default:
                break;
        }
    }

    class FragmentListAdapter extends FragmentPagerAdapter {
        /**
         * The list built in initView; pager positions are its indices.
         */
        List<Fragment> fragments;

        FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Each broadcast with the refresh action only re-reads the totals already held by the
     * fragments; the intent contents are ignored.
     */
    class TotalCountReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshTabTitles();
        }
    }
}
