/*
 * Shows one company's detail page: a header with background, logo, name, job count and
 * description, plus two pager tabs whose fragments receive the part-time and internship lists from
 * each result. The company id comes from the launching intent, and the presenter is asked for page
 * 1 with a page size of 20. Pull-to-refresh resets to page 1 and loadMore moves to the next page;
 * both are skipped while isLoading is set, and hideProgress clears it. A null result puts an
 * ErrorFragment over the root container, and the next successful showData removes it again. The
 * description starts clipped to three lines, with an expand toggle shown only when the text runs
 * to four or more lines.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.PagerFragmentAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.contract.CompanyDetailContract;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.presenter.CompanyDetailPresenter;
import com.obdatix.common.component.AutoSwipeRefreshLayout;
import com.obdatix.common.component.QTabLayout;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/jobs/famous_company_detail")
public class CompanyDetailActivity extends AbsActivity<CompanyDetailContract.Presenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		CompanyDetailContract.View2 {
	/**
	 * Key shared by startCompanyDetail, which writes the id, and initView, which reads it back;
	 * both must use the same key.
	 */
	private final static String EXTRA_COMPANY_ID = "companyId";
	private AutoSwipeRefreshLayout swipeRefreshLayout;
	private AppBarLayout appBarLayout;
	private QTabLayout tabLayout;
	private ViewPager viewPager;
	private List<String> tabTitles;
	private List<Fragment> fragments;
	private TextView titleView;
	private String companyId;
	private ErrorFragment errorFragment;
	private Toolbar toolbar;
	private boolean isLoading;
	private ImageView bgImageView;
	private ImageView logoImageView;
	private TextView nameView;
	private TextView descView;
	private TextView jobView;
	private TextView collapseView;
	/**
	 * 1-based page number sent with every request and passed to both tab fragments along with each
	 * result.
	 */
	private int page = 1;
	private int pageSize = 20;

	/**
	 * Builds an explicit intent carrying the id; a null or empty id makes initView show a toast
	 * and finish.
	 */
	public static void startCompanyDetail(Context context, String companyId) {
		Intent intent = new Intent(context, CompanyDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_COMPANY_ID, companyId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_company_detail;
	}

	@Override
	protected void initView() {
		swipeRefreshLayout = findViewById(R.id.swipe_coor);
		appBarLayout = findViewById(R.id.appbar_coor);
		tabLayout = findViewById(R.id.tab_coor);
		viewPager = findViewById(R.id.vp_coor);
		titleView = findViewById(R.id.tv_base_title);
		bgImageView = findViewById(R.id.iv_company_detail_bg);
		logoImageView = findViewById(R.id.iv_company_detail_logo);
		nameView = findViewById(R.id.tv_company_detail_name);
		jobView = findViewById(R.id.tv_company_detail_job);
		descView = findViewById(R.id.tv_company_detail_desc);
		collapseView = findViewById(R.id.tvCollapse);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		titleView.setText("名企详情");
		toolbar = findViewById(R.id.toolbar_base);
		setSupportActionBar(toolbar);
		// The built-in title is hidden because titleView shows the screen title.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		setupRefresh();
		tabTitles = new ArrayList<>();
		tabTitles.add("在招兼职");
		tabTitles.add("在招实习");
		fragments = new ArrayList<>();
		fragments.add(new PartJobListFragment());
		fragments.add(new PracticeListFragment());
		// Indexes in fragments and tabTitles line up (0 is part-time, 1 is internship), and
		// showData reads the fragments by these same indexes.
		viewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles));
		tabLayout.setupWithViewPager(viewPager);
		// 初始化
		new CompanyDetailPresenter(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			companyId = bundle.getString(EXTRA_COMPANY_ID);
		}
        // Returns before bindListeners, so a screen closed for a missing id never gets its click
        // listeners.
        if (TextUtils.isEmpty(companyId)) {
        	ToastUtils.showShortStr("参数错误");
        	finish();
        	return;
		}
		presenter.getCompanyDetail(companyId, page, pageSize);
		bindListeners();
	}

	private void bindListeners() {
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ClickTracker.onClick(view);
				finish();
			}
		});
		collapseView.setOnClickListener(this);
	}

	private void setupRefresh() {
		swipeRefreshLayout.setColorSchemeResources(R.color.green_v46);
		// The spinner starts 60dp down and settles at 85dp, below the toolbar area.
		swipeRefreshLayout.setProgressViewOffset(false, ScreenUtil2.dp2px(this, 60), ScreenUtil2.dp2px(this, 85));
		swipeRefreshLayout.setOnRefreshListener(this);
		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
				// i is the app bar's vertical offset: 0 means fully expanded and any negative
				// value means it is partly collapsed. Refresh is allowed only at 0, so a downward
				// scroll inside the list does not start a refresh.
				if (i >= 0) {
					swipeRefreshLayout.setEnabled(true);
				} else {
					swipeRefreshLayout.setEnabled(false);
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		// Ignores the gesture while a request is running; otherwise it resets to page 1 and
		// reloads.
		if (!isLoading) {
			isLoading = true;
			page = 1;
			presenter.getCompanyDetail(companyId, page, pageSize);
		}
	}

	@Override
	public void showProgress() {
    	swipeRefreshLayout.setRefreshing(true);
	}

	@Override
	public void hideProgress() {
		// Clearing the flag here is what lets the next onRefresh or loadMore go through.
		isLoading = false;
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void showData(CompanyDetailEntity detailEntity) {
    	// A null result gets status 3, the same status showEmptyView uses.
    	if (detailEntity == null) {
			showErrorView(3);
			return;
		}
		hideErrorView();
		// The instanceof checks guard the casts, in case the fragment order set up in initView
		// changes.
		if (fragments.get(0) instanceof PartJobListFragment) {
			((PartJobListFragment) fragments.get(0)).showData(detailEntity.getPagePartJobs(), page);
		}
		if (fragments.get(1) instanceof PracticeListFragment) {
			((PracticeListFragment) fragments.get(1)).showData(detailEntity.getPagePractices(), page);
		}
		ImageLoaderProvider.getLoader().displayImage(bgImageView, detailEntity.getBg());
		ImageLoaderProvider.getLoader().displayImage(logoImageView, detailEntity.getLogo());
		nameView.setText(detailEntity.getName());
		// Sums both lists' total counts, e.g. 12 part-time plus 5 internships shows "17个热招岗位".
		int jobCount = detailEntity.getPagePartJobs().getTotalCount() + detailEntity.getPagePractices().getTotalCount();
		jobView.setText(jobCount + "个热招岗位");
		descView.setText(detailEntity.getCompanyDesc());
		// Line count is known only after layout, so a pre-draw listener reads it just before the
		// new text is drawn.
		final ViewTreeObserver observer = descView.getViewTreeObserver();
		observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Removes itself so the check runs once for each showData call.
				descView.getViewTreeObserver().removeOnPreDrawListener(this);
				if (descView.getLineCount() >= 4) {
					collapseView.setVisibility(View.VISIBLE);
				} else {
					collapseView.setVisibility(View.GONE);
				}
				// The limit is applied only after counting, because setting three lines first
				// would cap getLineCount at 3 and the toggle would never appear.
				descView.setMaxLines(3);
				return true;
			}
		});
	}

	@Override
	public void showEmptyView() {
		showErrorView(3);
	}

	@Override
	public void noNet() {
		showErrorView(2);
	}

	/**
	 * Moves to the next page and requests it, unless a load is already running.
	 */
	public void loadMore() {
		if (!isLoading) {
			isLoading = true;
			page = page + 1;
			presenter.getCompanyDetail(companyId, page, pageSize);
		}
	}

	/**
	 * Reuses a single ErrorFragment, updating its status and hint and swapping it into the root
	 * container; commitAllowingStateLoss lets this commit even after the activity state has been
	 * saved.
	 */
	private void showErrorView(int status) {
		if (errorFragment == null) {
			errorFragment = new ErrorFragment();
		}
		errorFragment.setStatus(status);
		errorFragment.setTextTip(getString(R.string.pullRefresh));
		getSupportFragmentManager().beginTransaction().replace(R.id.lay_famous_company_root, errorFragment).commitAllowingStateLoss();
	}

	/**
	 * Removes the error view only when it is currently attached.
	 */
	private void hideErrorView() {
		if (errorFragment != null && errorFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
		}
	}

	@Override
	public void onClick(View v) {
		ClickTracker.onClick(v);
		// Picks the mode from the toggle's current label: expanded allows up to 10 lines,
		// collapsed goes back to 3.
		if (v == collapseView) {
			if (collapseView.getText().toString().trim().equals("点击展开")) {
				collapseView.setText("点击收缩");
				descView.setMaxLines(10);
			} else {
				collapseView.setText("点击展开");
				descView.setMaxLines(3);
			}
		}
	}
}
