/*
 * Lists the mood records for one clock-in plan, twenty per page, under a banner showing the plan.
 * The plan entity comes from the intent, and bindData2View handles each result: page 1 refreshes
 * the banner and replaces the records, while later pages append. Adapters are kept in adapterCache
 * by view type. displayData rebuilds the DelegateAdapter list from that cache, banner first,
 * whenever an adapter is created.
 */
package com.renmevex.bnzpnew.clockIn.ui;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.renmevex.bnzpnew.clockIn.R;
import com.renmevex.bnzpnew.clockIn.contract.MoodRecordContract;
import com.renmevex.bnzpnew.clockIn.presenter.MoodRecordPresenter;
import com.renmevex.bnzpnew.clockIn.adapter.ClockInBannerAdapter;
import com.renmevex.bnzpnew.clockIn.adapter.ClockInMoodAdapter;
import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.clockIn.entity.MoodRecordEntity;
import com.renmevex.bnzpnew.clockIn.entity.MoodResultEntity;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.lib.base.mvp.AbsBackActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Route(path = "/clockin/mood_record")
public class MoodRecordActivity extends AbsBackActivity<MoodRecordContract.MoodRecordPresenterContract> implements LoadMoreRecyclerView.OnLoadMoreListener, MoodRecordContract.MoodRecordViewContract {
    /**
     * These serve as keys into adapterCache and the recycled-view-pool limits. displayData reads
     * only keys 0 and 1.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_LOADING = 2;
    private static final int TYPE_EMPTY = 2;
    private LoadMoreRecyclerView recyclerView;
    private FrameLayout emptyLayout;
    private ClockInBannerAdapter bannerAdapter;
    private ClockInMoodAdapter contentAdapter;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private DelegateAdapter delegateAdapter;
    private final List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
    private final SparseArray<DelegateAdapter.Adapter> adapterCache = new SparseArray<>();
    /**
     * A 1-based page counter. onLoadMore increments it before each request, and nothing here
     * resets it.
     */
    private int pageNo = 1;
    /**
     * A page shorter than this turns load-more off. With 45 records, pages of 20, 20 and 5 leave
     * load-more on, on, then off.
     */
    private final int pageSize = 20;
    int clockinId;
    private ClockInCardsEntity detailEntity;
    MoodRecordEntity moodRecord;
    List<MoodResultEntity> moodResults = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.clockin_mood_record_activity;
    }

    @Override
    protected void initView() {
        setTitle("心情记录");
        recyclerView = findViewById(R.id.rv_mood_record);
        emptyLayout = findViewById(R.id.fl_empty);
        setupRecyclerView();
        new MoodRecordPresenter(this);
        loadData();
    }

    private void loadData() {
        // getExtras() must be non-null. A null entity skips the request, so nothing is loaded.
        detailEntity = (ClockInCardsEntity) getIntent().getExtras().getSerializable("clockin_detail_info");
        if (detailEntity != null) {
            clockinId = detailEntity.getCardPunchVO().getId();
            presenter.getData(clockinId, pageNo, pageSize);
        }
    }


    private void setupRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // Load-more stays off until a full first page arrives.
        recyclerView.setLoadMore(false);
        recyclerView.setOnLoadMoreListener(this);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(TYPE_BANNER, 1);
        recycledViewPool.setMaxRecycledViews(TYPE_CONTENT, pageSize);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        // Null placeholders that setupBannerAdapter and setupContentAdapter replace with real
        // adapters on first use.
        adapterCache.put(TYPE_BANNER, null);
        adapterCache.put(TYPE_CONTENT, null);
        adapterCache.put(TYPE_LOADING, null);

    }

    @Override
    public void onLoadMore() {
        pageNo++;
        presenter.getData(clockinId, pageNo, pageSize);
    }

    @Override
    public void bindData2View(MoodRecordEntity moodRecords) {
        if (moodRecords != null && !CollectionUtil.isEmpty(moodRecords.getResults())) {
            if (moodRecords.getResults().size() < pageSize) {
                recyclerView.setLoadMore(false);
            } else {
                recyclerView.setLoadMore(true);
            }
            moodRecord = moodRecords;
            List<MoodResultEntity> tempList = moodRecords.getResults();
            // Page 1 replaces the list, so repeating the first request does not duplicate records.
            // Later pages append to moodResults and notify the existing content adapter.
            if (pageNo == 1) {
                setupBannerAdapter();
                moodResults.clear();
                moodResults.addAll( tempList);
                setupContentAdapter();
            } else {
                int itemCount = tempList.size();
                moodResults.addAll( tempList);
                appendContent(itemCount, tempList.size());
            }
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            setupBannerAdapter();
            setupContentAdapter();
        } else {
            // An empty later page means the end was reached. An empty first page still shows the
            // banner above the empty layout when the plan is known; otherwise only the empty
            // layout is shown.
            if (pageNo > 1) {
                recyclerView.setLoadMore(false);
            } else if (detailEntity != null) {
                setupBannerAdapter();
                moodResults.clear();
                setupContentAdapter();
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    public void displayData() {
        adapterList.clear();
        // Walks keys 0 and 1 in order, so the banner always comes before the content and a missing
        // adapter is skipped.
        for (int index = 0; index < 2; index++) {
            if (adapterCache.get(index) != null)
                adapterList.add(adapterCache.get(index));
        }
        // setAdapters replaces the whole list, and the full refresh then redraws every section.
        delegateAdapter.setAdapters(adapterList);
        delegateAdapter.notifyDataSetChanged();
    }

    private void setupBannerAdapter() {
        bannerAdapter = (ClockInBannerAdapter) adapterCache.get(TYPE_BANNER);
        // An existing banner adapter is updated in place rather than replaced; either way the list
        // is rebuilt.
        if (bannerAdapter != null) {
            bannerAdapter.setBanner(detailEntity);
        } else {
            bannerAdapter = new ClockInBannerAdapter(detailEntity);
            adapterCache.put(TYPE_BANNER, bannerAdapter);
        }
        displayData();
    }

    private void setupContentAdapter() {
        if (!CollectionUtil.isEmpty(moodResults)) {
            contentAdapter = (ClockInMoodAdapter) adapterCache.get(TYPE_CONTENT);
            // Only a newly created content adapter needs displayData; an existing one is just
            // given the updated list.
            if (contentAdapter != null) {
                contentAdapter.setContent(moodResults);
            } else {
                contentAdapter = new ClockInMoodAdapter(this, moodResults);
                adapterCache.put(TYPE_CONTENT, contentAdapter);
                displayData();
            }
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void appendContent(int itemCount, int addCount) {
        contentAdapter = (ClockInMoodAdapter) adapterCache.get(TYPE_CONTENT);
        // Expects the content adapter cached by page 1. moodResults already holds the appended
        // items when this is called.
        contentAdapter.addContent(moodResults, itemCount, addCount);
    }
}
