/*
 * Shows a two-tab board (experience list and report list) with an optional looping banner above
 * it, all filled from one presenter response. initView starts the request, and
 * onExperienceBoardResponse reads refreshType to decide what to update: -1 rebuilds tabs, both
 * lists and banners, 0 updates only the request fragment, and 1 updates only the report fragment.
 * The fragments call refresh with 0 or 1 from their own retry views. A failed full load replaces
 * the whole layRoot container with an ErrorFragment, whose retry forces a full reload.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.CoorFragmentPagerAdapter;
import com.renmevex.bnzpnew.greenbeanshop.adapter.VpBannerAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.ExperienceBoardContract;
import com.renmevex.bnzpnew.jobs.job.entity.ExperienceBoardEntity;
import com.renmevex.bnzpnew.jobs.job.presenter.ExperienceBoardPresenter;
import com.obdatix.common.component.QTabLayout;
import com.obdatix.common.component.loopviewpager.LoopViewPager;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/jobs/experience_board", name = "体验测评列表页")
public class ExperienceBoardActivity extends AbsBackActivity<ExperienceBoardContract.ExperienceBoardPresenter> implements ViewPager.OnPageChangeListener,
		SwipeRefreshLayout.OnRefreshListener, ExperienceBoardContract.ExperienceBoardView {


	private List<Fragment> fragments;
	private List<String> titles;
	private CoorFragmentPagerAdapter pagerAdapter;
	protected  AppBarLayout appBarLayout;
	protected  QTabLayout tabLayout;
	protected  ViewPager viewPager;
	private ExperienceBoardReportFragment reportFragment;
	private ExperienceBoardRequestFragment requestFragment;
	private LoopViewPager bannerPager;
	private LinearLayout dotsLayout;
	private List<View> dotViews;
	private ErrorFragment errorFragment;
	private FrameLayout bannerContainer;

	@Override
	protected int getLayoutId() {
		return R.layout.jobs_experience_board;
	}

	@Override
	protected void initView() {
		setTitle("体验测评");
		// The returned object is discarded, so presenter.task() on the next line only works if
		// constructing the presenter assigns the inherited presenter field.
		new ExperienceBoardPresenter(this);
		// The request is issued before the views below are looked up, and the response handler
		// uses viewPager, tabLayout and the banner views, so those must be assigned before the
		// response is handled.
		presenter.task();
		appBarLayout = findViewById(R.id.appbar_coor);
		tabLayout = findViewById(R.id.tab_coor);
		viewPager = findViewById(R.id.vp_coor);
		bannerPager = findViewById(R.id.vpBanner);
		dotsLayout = findViewById(R.id.layDot);
		bannerContainer = findViewById(R.id.layBannerContainer);

		initFragments();

	}

	private void initFragments() {
		fragments =  new ArrayList<>();
		reportFragment = new ExperienceBoardReportFragment();
		requestFragment = new ExperienceBoardRequestFragment();
		// List order fixes tab order: index 0 is the experience (request) list and index 1 is the
		// report list, matching the order titles are added in the response.
		fragments.add(requestFragment);
		fragments.add(reportFragment);

		// Starts empty and is filled only by a full (-1) response.
		titles =  new ArrayList<>();

	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Only bannerPager registers this listener, so position is a banner page. The modulo maps
		// padded looping pages back onto the real dots: with 2 banners padded to 4 pages, page 3
		// gives 3 % 2 = 1, the second dot.
		for (int j = 0; j < dotViews.size(); j++) {
			if (j == position % dotViews.size()) {
				dotViews.get(j).setEnabled(true);
			} else {
				dotViews.get(j).setEnabled(false);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onError() {

	}




	@Override
	public void badNet() {
		showError(2);
	}

	@Override
	public void onExperienceBoardResponse(ExperienceBoardEntity result) {

		switch (refreshType){
			case -1:
				// A full load needs both sections. If either is missing, the whole page is
				// replaced by the status-3 error view.
				if(result.experience != null && result.report !=null){
					removeError();
					reportFragment.showItems(result.report.getResources());
					requestFragment.showItems(result.experience.getResources());
					titles.clear();

					if(!TextUtils.isEmpty(result.experience.getTitle())){
						titles.add(result.experience.getTitle());
					}
					if(!TextUtils.isEmpty(result.report.getTitle())){
						titles.add(result.report.getTitle());
					}
					// A new adapter is built on every full load so the tabs pick up the freshly
					// collected titles.
					pagerAdapter = new CoorFragmentPagerAdapter(getSupportFragmentManager(), fragments,titles);
					viewPager.setAdapter(pagerAdapter);
					tabLayout.setupWithViewPager(viewPager);

					showBanners(result.fouces);
				}else {
					showError(3);
				}
				break;

			case 0 :
				if(result.experience != null) {
					requestFragment.showItems(result.experience.getResources());
				}
				break;
			case 1 :
				if(result.report !=null) {
					reportFragment.showItems(result.report.getResources());
				}
				break;
		}

	}

	//轮播图
	private void showBanners(List<JumpEntity> bannerList){
		// A null or empty banner list hides the whole banner area.
		if(bannerList != null && !bannerList.isEmpty() ){
			bannerContainer.setVisibility(View.VISIBLE);
			int bannerSize = bannerList.size();
			List<JumpEntity> banners = new ArrayList<>();
			for(int i = 0; i < bannerSize; i++ ){
				banners.add(bannerList.get(i));
			}
			if (banners.size() > 0) {
				// Dots are counted from the real banner count, not the padded list, so they agree
				// with the modulo in onPageSelected.
				initDots(bannerSize, dotsLayout);
				if (banners.size() == 1) {
					bannerPager.setScrollable(false);
					bannerPager.setLooperPic(false);
					bannerPager.setBoundaryLooping(false);
					dotsLayout.setVisibility(View.GONE);
				} else {
					bannerPager.setDelayLongDutation(4000);
					bannerPager.setLooperPic(true);
					// Removing before adding keeps repeated full loads from registering this
					// activity twice.
					bannerPager.removeOnPageChangeListener(this);
					bannerPager.addOnPageChangeListener(this);
					dotsLayout.setVisibility(View.VISIBLE);
				}
				// 条目少于三个时复制补齐，供循环轮播使用
				if (banners.size() == 1) {
					// Example: one banner A becomes A, A, A; two banners A, B become A, B, A, B.
					banners.add(banners.get(0));
					banners.add(banners.get(0));
				} else if (banners.size() == 2) {
					banners.add(banners.get(0));
					banners.add(banners.get(1));
				}
				List<View> viewList = new ArrayList<>();
				for (int i = 0; i < banners.size(); i++) {
					// pos indexes the padded list, so a padded copy jumps to the same entity as
					// its original.
					final int pos = i;
					View view = getLayoutInflater().inflate(    R.layout.experience_vp_banner, bannerPager, false);
					ImageView imageView = view.findViewById(R.id.ivBanner);
					ImageLoaderProvider.getLoader().displayImage(imageView, banners.get(i).image);
					imageView.setOnClickListener(v -> {
						onBannerClick(banners, pos, v);
					});
					viewList.add(view);
				}
				bannerPager.setAdapter(new VpBannerAdapter(viewList));
			}
		}else{
			bannerContainer.setVisibility(View.GONE);
		}
	}
	void onBannerClick(List<JumpEntity> banners,int position, View view){
		// position is an index into the padded banner list built in showBanners.
		JumpUtil.jump(ExperienceBoardActivity.this, banners.get(position));
	}

	// 创建滑动指示器
	private void initDots(int size, LinearLayout dotsLayout) {
		// The list is rebuilt on every call, and the old dot views are removed before new ones are
		// inflated.
		dotViews = new ArrayList<>();
		dotsLayout.removeAllViews();
		for (int i = 0; i < size; i++) {
			ImageView view = (ImageView) getLayoutInflater().inflate(R.layout.experience_tv_dots, dotsLayout, false);
			dotViews.add(view);
			dotsLayout.addView(view);
		}
		dotsLayout.requestLayout();
		// Callers pass size of at least 1, so the first dot exists and starts out selected.
		dotViews.get(0).setEnabled(true);
	}
	private void showError(int status){
		// One ErrorFragment is reused, and only its status, tip and listener are reset on each
		// call.
		if(errorFragment == null){
			errorFragment = new ErrorFragment();
		}
		errorFragment.setStatus(status);
		errorFragment.setTextTip(getString(R.string.clickRefresh));
		errorFragment.setListener(new ErrorFragment.RootClickListener() {
			@Override
			public void onClickRoot() {
				// The mode is reset to a full reload, so a retry after a partial refresh rebuilds
				// tabs and banners too.
				refreshType = -1;
				presenter.task();
			}
		});
		// The replace covers the whole layRoot container. commitAllowingStateLoss lets this run
		// even after the activity state has been saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.layRoot,errorFragment).commitAllowingStateLoss();
	}

	private void removeError(){
		// Removes the error view only if it is currently attached.
		if(errorFragment != null && errorFragment.isAdded()){
			getSupportFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
		}

	}


	// -1 整页刷新，0 只刷新体验列表，1 只刷新测评列表
	private int refreshType  = -1;

	public void refresh(int item){
		refreshType  = item;
		// Skips the request when no presenter has been assigned yet.
		if(presenter != null){
			presenter.task();
		}
	}
}
