/*
 * Shows the user's saved items in two swipeable tabs, part-time jobs and internships, each backed
 * by its own fragment. initView builds the fragment list and wraps it in a pager adapter with
 * matching titles. It then ties the TabLayout to the ViewPager and opens on the first tab before
 * calling presenter.task().
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.adapter.MyFragmentPagerAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.PlaceholderContract;
import com.renmevex.bnzpnew.jobs.job.presenter.EmptyJobPresenter;
import com.obdatix.common.util.TabIndicatorUtil;
import com.obdatix.lib.base.mvp.AbsBackActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/jobs/collect")
public class CollectionActivity extends AbsBackActivity<PlaceholderContract.PlaceholderPresenter> implements PlaceholderContract.PlaceholderView{
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments;
    /**
     * Titles line up by index with fragments: the first tab is jobs, the second internships.
     */
    private List<String> tabTitles = Arrays.asList("兼职", "实习");
	private MyFragmentPagerAdapter pagerAdapter;

	@Override
	public void initView() {
		setTitle("我的收藏");
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		setToolbarDividerVisible(false);
		new EmptyJobPresenter(this, getIntent().getExtras());
		tabLayout = (TabLayout) findViewById(R.id.pager_tabs);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The fragment list is cleared and refilled each time, while the adapter is built only
		// once and keeps that same list object, so a repeated initView reuses both.
		if (fragments == null){
			fragments = new ArrayList<>();
		}
		fragments.clear();
        CollectionJobsFragment collectJobs = new CollectionJobsFragment();
        CollectionInternsFragment collectInterns = new CollectionInternsFragment();

		fragments.add(collectJobs);
		fragments.add(collectInterns);
		if (pagerAdapter == null) {
			pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
			pagerAdapter.setStrings(tabTitles);
		}
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
		// Styled after setupWithViewPager, once the tabs have been created.
		TabIndicatorUtil.setIndicator(this, tabLayout, 60, 60);
		viewPager.setCurrentItem(0);
		presenter.task();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sign_archive;
	}
}
