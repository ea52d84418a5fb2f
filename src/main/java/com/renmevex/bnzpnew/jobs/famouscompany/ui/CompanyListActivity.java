/*
 * Builds the famous-company landing list as one RecyclerView driven by a VirtualLayoutManager and
 * a DelegateAdapter. setCompanyList stacks sub-adapters in a fixed order (company stars, part-time
 * jobs, internships, then a trailing "more" adapter), and each section is added only when its data
 * passes a size check. initView starts loading with presenter.task(), and pull-to-refresh calls
 * presenter.initData(). When no section qualifies, an ErrorFragment replaces the root container;
 * otherwise that fragment is removed. A banner arriving separately through showBanner goes to the
 * current part-time adapter, if there is one.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.CompanyStarAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.FamousMoreAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.PartJobsAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.PracticesAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.contract.CompanyListContract;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyStarListEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.presenter.CompanyStarPresenter;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.base.mvp.AbsActivity;

import java.util.LinkedList;
import java.util.List;

@Route(path = "/jobs/famousecompany/list")
public class CompanyListActivity extends AbsActivity<CompanyListContract.Presenter> implements CompanyListContract.View2{
	private RecyclerView recyclerView;
	private RecyclerView.RecycledViewPool recycledViewPool;
	/**
	 * Kept as a field so showBanner can reach the part-time adapter made by the latest
	 * setCompanyList.
	 */
	PartJobsAdapter partJobAdapter;
	private DelegateAdapter delegateAdapter;

	private SwipeRefreshLayout swipeRefreshLayout;
	private ErrorFragment errorFragment;
	/**
	 * 所有的adapter都存储在这个集合中
	 */
	private final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
	@Override
	protected int getLayoutId() {
		return R.layout.famouse_activity_company_list;
	}

	@Override
	protected void initView() {

		recyclerView = findViewById(R.id.rv_company_list);
		TextView title = findViewById(R.id.title_name_txt);
		title.setText("名企专区");

		View btnBack = findViewById(R.id.title_back_btn);
		btnBack.setOnClickListener(new CompanyListClickListener(this));

		swipeRefreshLayout = findViewById(R.id.swipe_container);
		swipeRefreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.green_v46));
		// Refreshing calls initData, not task as the first load does.
		swipeRefreshLayout.setOnRefreshListener(() -> presenter.initData());

		// 初始化
		new CompanyStarPresenter(this);

		presenter.task();

		final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		/**
		 * 设置组件复用回收池
		 */
		recycledViewPool = new RecyclerView.RecycledViewPool();
		// Caps each view type from 0 to 12 at five spare views in a pool set on this RecyclerView.
		recycledViewPool.setMaxRecycledViews(0, 5);
		recycledViewPool.setMaxRecycledViews(1, 5);
		recycledViewPool.setMaxRecycledViews(2, 5);
		recycledViewPool.setMaxRecycledViews(3, 5);
		recycledViewPool.setMaxRecycledViews(4, 5);
		recycledViewPool.setMaxRecycledViews(5, 5);
		recycledViewPool.setMaxRecycledViews(6, 5);
		recycledViewPool.setMaxRecycledViews(7, 5);
		recycledViewPool.setMaxRecycledViews(8, 5);
		recycledViewPool.setMaxRecycledViews(9, 5);
		recycledViewPool.setMaxRecycledViews(10, 5);
		recycledViewPool.setMaxRecycledViews(11, 5);
		recycledViewPool.setMaxRecycledViews(12, 5);
		recyclerView.setRecycledViewPool(recycledViewPool);

		// With false, the delegate assigns its own view types for each sub-adapter instead of
		// passing theirs through, so the numbered pool entries above refer to those assigned
		// types.
		delegateAdapter = new DelegateAdapter(layoutManager, false);
		recyclerView.setAdapter(delegateAdapter);
	}

	final void onBackClick(View v) {
		finish();
	}

	@Override
	public void showProgress() {
		// Posted so the change runs on the view's message queue; setting it before the layout is
		// ready can fail to show the spinner.
		swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
	}

	@Override
	public void hideProgress() {

		swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
	}

	@Override
	public void setCompanyList(CompanyStarListEntity companyStarListEntity, JumpEntity entity) {
		// The adapter list is rebuilt from scratch on every result, so earlier sections never
		// linger.
		adapters.clear();

		if (companyStarListEntity.getCompanyStarList() != null && companyStarListEntity.getCompanyStarList().size() > 0) {
			CompanyStarAdapter companyStarAdapter = new CompanyStarAdapter(companyStarListEntity.getCompanyStarList());
			adapters.add(companyStarAdapter);
		}

		// Part-time jobs need at least two results; a single job leaves this section out.
		if (companyStarListEntity.getPagePartJobs() != null && companyStarListEntity.getPagePartJobs().getResults() != null && companyStarListEntity.getPagePartJobs().getResults().size() >= 2) {

			partJobAdapter = new PartJobsAdapter();
			partJobAdapter.setPagePartJobs(companyStarListEntity.getPagePartJobs());
			adapters.add(partJobAdapter);
			// The banner is attached only when the jump entity has a key.
			if (entity != null && entity.jumpKey != null)
				partJobAdapter.showBanner(entity);
		}

		// Internships need at least one result.
		if (companyStarListEntity.getPagePractices() != null && companyStarListEntity.getPagePractices().getResults() != null && companyStarListEntity.getPagePractices().getResults().size() >= 1) {
			PracticesAdapter practicesAdapter = new PracticesAdapter();
			practicesAdapter.setPagePractices(companyStarListEntity.getPagePractices());
			adapters.add(practicesAdapter);
		}

		// The "more" adapter is added only after a real section, so it never shows alone; with no
		// sections, state 3 is shown instead.
		if (adapters.size() == 0){
			showEmptyView(3);
		}else {
			FamousMoreAdapter famousMoreAdapter = new FamousMoreAdapter();
			adapters.add(famousMoreAdapter);
			hideEmptyView();
			// The whole adapter set is replaced and then refreshed in a single notify.
			delegateAdapter.setAdapters(adapters);
			delegateAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void showBanner(JumpEntity entity) {
		// With no part-time section, the banner is dropped.
		if (partJobAdapter != null) {
			partJobAdapter.showBanner(entity);
            delegateAdapter.notifyDataSetChanged();
        }
	}

	@Override
	public void showEmptyView(int state) {
		if (errorFragment == null) {
			errorFragment = new ErrorFragment();
		}
		errorFragment.setStatus(state);
		errorFragment.setTextTip(getString(R.string.pullRefresh));
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.lay_perfect_root, errorFragment).commitAllowingStateLoss();
	}

	@Override
	public void hideEmptyView() {
		// Removes the error view only if it is currently attached.
		if (errorFragment != null && errorFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().remove(errorFragment)
					.commitAllowingStateLoss();
		}
	}

}
