/*
 * Builds a home tab from up to six sections (job flash, rolling marquee, experience, travel, novel
 * and part-job), each held in adapterSlots under its TYPE_ constant. showInterstingFirstEntity
 * fills or clears each slot from the latest response. showAllScreen then copies the filled slots,
 * in key order, into one DelegateAdapter, adding a footer or showing an ErrorFragment overlay when
 * none are left, so slot changes only reach the screen after it runs. The root view, list and
 * adapter are built once and reused across view recreations, and the presenter is built once in
 * onActivityCreated.
 */
package com.renmevex.bnzpnew.jobs.homepage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.adapter.FootSpaceAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.GrabJobAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.InterestingJobsSection;
import com.renmevex.bnzpnew.jobs.homepage.adapter.TitleMoreJobAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.NobelJobSection;
import com.renmevex.bnzpnew.jobs.homepage.adapter.VolunteerAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.MarqueeAdapter;
import com.renmevex.bnzpnew.jobs.homepage.contract.InterestingContract;
import com.renmevex.bnzpnew.jobs.homepage.bean.HomeTitleItemBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.InterstingFirstEntity;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsMapBean;
import com.renmevex.bnzpnew.jobs.homepage.presenter.InterestingPresenter;
import com.renmevex.bnzpnew.jobs.job.entity.RollingEntity;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.lib.base.mvp.AbsFragment;

import java.util.LinkedList;
import java.util.List;

public class InterestingFragment extends AbsFragment<InterestingContract.InterestingContractPresenter> implements InterestingContract.InterestingContractView {
    /**
     * First tracking id for every section here; the second is 1001 plus the section's type, so job
     * flash gets 1001, experience 1003, travel 1004, novel 1005 and part job 1006, while the
     * marquee is created without one.
     */
    private static final long TRACK_BASE_ID = 1004L;

    /**
     * These values are both the slot keys in adapterSlots and the view types whose recycled-view
     * limits are set in initView; showAllScreen reads keys 0 to 5 only.
     */
    private static final int TYPE_JOB_FLASH = 0;
    private static final int TYPE_ROLLING = 1;
    private static final int TYPE_EXPERIENCE = 2;
    private static final int TYPE_TRAVEL = 3;
    private static final int TYPE_NOVEL = 4;
    private static final int TYPE_PART_JOB = 5;
    private static final int TYPE_RESERVED = 6;

    private SwipeRefreshLayout refreshLayout;
    private View rootView;
    private RecyclerView recyclerView;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private DelegateAdapter adapter;
    private ErrorFragment errorFragment;

    /**
     * Reused list handed to the delegate, cleared and refilled on every showAllScreen.
     */
    private final List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
    /**
     * Current section per type; a missing key means that section is left out on the next
     * showAllScreen.
     */
    private final SparseArray<DelegateAdapter.Adapter> adapterSlots = new SparseArray<>(6);

    private boolean loaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once per fragment instance, and later calls return the same root,
        // so the list, its adapter and the sections survive view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_fragment_interesting, container, false);
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null check keeps presenter creation and the start request to the first time the
        // activity is created for this instance.
        if (presenter == null) {
            new InterestingPresenter(this);
            presenter.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void showProgress() {
        refreshLayout.post(() -> refreshLayout.setRefreshing(true));
    }

    @Override
    public void hideProgress() {
        refreshLayout.post(() -> refreshLayout.setRefreshing(false));
    }

    private void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.swipe_container);
        refreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.green_v46));
        // presenter is read only when the gesture fires, so it may still be null here and get
        // built later in onActivityCreated.
        refreshLayout.setOnRefreshListener(() -> {
            presenter.initData();
            presenter.requestLocalTag();
        });
        recyclerView = rootView.findViewById(R.id.rv_list);
        VirtualLayoutManager manager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // A dedicated pool keeps up to five spare views for each of the seven types.
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(TYPE_JOB_FLASH, 5);
        recycledViewPool.setMaxRecycledViews(TYPE_ROLLING, 5);
        recycledViewPool.setMaxRecycledViews(TYPE_EXPERIENCE, 5);
        recycledViewPool.setMaxRecycledViews(TYPE_TRAVEL, 5);
        recycledViewPool.setMaxRecycledViews(TYPE_NOVEL, 5);
        recycledViewPool.setMaxRecycledViews(TYPE_PART_JOB, 5);
        recycledViewPool.setMaxRecycledViews(TYPE_RESERVED, 5);
        recyclerView.setRecycledViewPool(recycledViewPool);
        adapter = new DelegateAdapter(manager, false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showInterstingFirstEntity(InterstingFirstEntity data, RollingEntity rollingEntity) {
        // A null entity leaves the five data-backed slots unchanged and a null rolling entity
        // leaves the marquee slot as it was; nothing is drawn until showAllScreen.
        if (data != null) {
            setJobFlash(TYPE_JOB_FLASH, data.getJobFlash(), data.getOperatings(), data.isShowJobFlash());
            setExperience(TYPE_EXPERIENCE, data.getExperices());
            setTravel(TYPE_TRAVEL, data.getTravels());
            setNovel(TYPE_NOVEL, data.getNovels());
            setPartJob(TYPE_PART_JOB, data.getPartJobs());
        }
        if (rollingEntity != null) {
            setRolling(TYPE_ROLLING, rollingEntity);
        }
    }

    @Override
    public void showAllScreen() {
        adapterList.clear();
        // Walking keys 0 to 5 in order fixes the on-screen order as job flash, rolling,
        // experience, travel, novel, part job, whatever order the slots were filled in.
        for (int i = 0; i < 6; ++i) {
            if (adapterSlots.get(i) != null) {
                adapterList.add(adapterSlots.get(i));
            }
        }
        // With no sections the overlay shows status 3 and the empty list still replaces the old
        // sections; otherwise a footer spacer is appended last and the overlay is removed.
        if (adapterList.size() == 0) {
            showEmptyView(3);
        } else {
            adapterList.add(new FootSpaceAdapter());
            hideEmptyView();
        }
        adapter.setAdapters(adapterList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideEmptyView() {
        // A detached fragment has no activity to work against, so the call is dropped.
        if (getActivity() == null) {
            return;
        }

        // Removal is skipped if the overlay was never created or is not attached.
        if (errorFragment != null && errorFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .remove(errorFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void showEmptyView(int type) {
        if (getActivity() == null) {
            return;
        }

        if (errorFragment == null) {
            errorFragment = new ErrorFragment();
        }
        // Status and pull-to-refresh tip are set on every call before the overlay replaces the
        // contents of lay_perfect_root; commitAllowingStateLoss lets the commit go through after
        // state has been saved.
        errorFragment.setStatus(type);
        errorFragment.setTextTip(getString(R.string.pullRefresh));
        getChildFragmentManager().beginTransaction()
                .replace(R.id.lay_perfect_root, errorFragment)
                .commitAllowingStateLoss();
    }

    private void setJobFlash(int type, JumpEntity jumpEntity, List<JumpEntity> items, boolean isExchangePart) {
        // Job flash needs a header entry and at least two items; anything less removes the slot.
        if (jumpEntity == null || (items == null || items.size() < 2)) {
            adapterSlots.remove(type);
            return;
        }

        // An existing adapter is updated in place and redrawn instead of replaced; the
        // isExchangePart flag is only passed when it is first created.
        GrabJobAdapter grabJobAdapter = (GrabJobAdapter) adapterSlots.get(type);
        if (grabJobAdapter == null) {
            grabJobAdapter = new GrabJobAdapter(jumpEntity, items, isExchangePart, new GrabJobAdapter.GrabJobCallback() {

                @Override
                public boolean canTick() {
                    // Ticking is allowed while the list is idle or settling after a fling, so it
                    // pauses only while the user drags.
                    return recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                            || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING;
                }

                @Override
                public void delayRefresh(int delay) {
                    // Refetches after delay milliseconds; the isAdded check skips it if the
                    // fragment has been detached by then.
                    recyclerView.postDelayed(() -> {
                        if (InterestingFragment.this.isAdded()) {
                            presenter.initData();
                        }
                    }, delay);
                }
            }, new StatisticsMapBean("P0651", "C0651"), new TrackPositionIdEntity(TRACK_BASE_ID, 1001 + type));
            adapterSlots.put(type, grabJobAdapter);
        } else {
            grabJobAdapter.setData(jumpEntity, items);
            grabJobAdapter.notifyDataSetChanged();
        }
    }

    private void setExperience(int type, HomeTitleItemBean data) {
        // Experience needs at least four resources, and each accepted response puts a new section
        // in the slot, replacing any earlier one.
        if (data == null || (CollectionUtil.isEmpty(data.getResources()) || data.getResources().size() < 4)) {
            adapterSlots.remove(type);
            return;
        }

        adapterSlots.put(
                type,
                new InterestingJobsSection(
                        data,
                        new StatisticsBean("P0653", "C0653"),
                        new StatisticsBean("P0652", "C0652"),
                        new TrackPositionIdEntity(TRACK_BASE_ID, 1001 + type)
                )
        );
    }

    private void setTravel(int type, HomeTitleItemBean data) {
        // Travel needs at least two resources.
        if (data == null || (CollectionUtil.isEmpty(data.getResources()) || data.getResources().size() < 2)) {
            adapterSlots.remove(type);
            return;
        }

        adapterSlots.put(
                type,
                new VolunteerAdapter(
                        data,
                        new StatisticsMapBean("P0655", "C0655"),
                        new StatisticsMapBean("P0654", "C0654"),
                        new TrackPositionIdEntity(TRACK_BASE_ID, 1001 + type)
                )
        );
    }

    private void setNovel(int type, HomeTitleItemBean data) {
        // Novel needs at least two resources, and its section gets one statistics pair rather than
        // two.
        if (data == null || (CollectionUtil.isEmpty(data.getResources()) || data.getResources().size() < 2)) {
            adapterSlots.remove(type);
            return;
        }

        adapterSlots.put(
                type,
                new NobelJobSection(
                        data,
                        new StatisticsMapBean("P0656", "C0656"),
                        new TrackPositionIdEntity(TRACK_BASE_ID, 1001 + type)
                )
        );
    }

    private void setPartJob(int type, HomeTitleItemBean data) {
        // Part-job shows with any non-empty resource list.
        if (data == null || CollectionUtil.isEmpty(data.getResources())) {
            adapterSlots.remove(type);
            return;
        }

        adapterSlots.put(
                type,
                new TitleMoreJobAdapter(
                        data,
                        new StatisticsMapBean("P0657", "C0657"),
                        new TrackPositionIdEntity(TRACK_BASE_ID, 1001 + type)
                )
        );
    }

    private void setRolling(int type, RollingEntity rollingData) {
        // The caller has already checked rollingData for null; fewer than two results hide the
        // marquee, which is created without statistics or a tracking id.
        if (CollectionUtil.isEmpty(rollingData.results) || rollingData.results.size() < 2) {
            adapterSlots.remove(type);
            return;
        }

        adapterSlots.put(type, new MarqueeAdapter(rollingData));
    }
}
