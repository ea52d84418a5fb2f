/*
 * Builds a home page as one vertical list in which a DelegateAdapter chains several child
 * adapters. The presenter is asked for two results, home data and promotion documents, which come
 * back through showData and showDocument. Each arrival raises loadCount, and once both are in,
 * updateLoadState chooses between the list and an empty view. Pull-to-refresh repeats the requests
 * and resets the counter, and error states are shown by placing a child ErrorFragment in the root
 * layout and removed when content exists.
 */
package com.renmevex.bnzpnew.jobs.homepage.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.adapter.HomePageAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.PlayContentAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.PlayTitleAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.TopLocationAdapter;
import com.renmevex.bnzpnew.jobs.homepage.contract.HomeContract;
import com.renmevex.bnzpnew.jobs.homepage.entity.AtHomeEntity;
import com.renmevex.bnzpnew.jobs.homepage.entity.AtHomeTitleEntity;
import com.renmevex.bnzpnew.jobs.homepage.presenter.AtHomePresenter;
import com.obdatix.common.component.AutoSwipeRefreshLayout;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.util.DBUtil;
import com.obdatix.lib.base.mvp.AbsFragment;

public class AtHomeFragment extends AbsFragment<HomeContract.HomeContractPresenter> implements HomeContract.HomeContractView {
    private RecyclerView recyclerView;
    private AutoSwipeRefreshLayout swipeRefreshLayout;
    private ErrorFragment errorFragment;
    private PlayTitleAdapter guideAdapter;
    private HomePageAdapter titleAdapter;
    private DelegateAdapter delegateAdapter;
    private TopLocationAdapter entityAdapter;
    private AtHomeEntity homeEntity;
    private AtHomeTitleEntity titleEntity;
    /**
     * Counts the responses from showData and showDocument in the current request round; the empty
     * check runs only when it is exactly 2.
     */
    private int loadCount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.job_fragment_at_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_home);
        swipeRefreshLayout = view.findViewById(R.id.swipe_home);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext(), VirtualLayoutManager.VERTICAL);
        swipeRefreshLayout.setColorSchemeResources(R.color.green_v46);
        recyclerView.setLayoutManager(layoutManager);
        // The view can be rebuilt while this fragment instance survives, so the presenter, the
        // first requests and the child adapters are created only once.
        if (delegateAdapter == null) {
            delegateAdapter = new DelegateAdapter(layoutManager);
            new AtHomePresenter(this);
            presenter.getNetData();
            presenter.getDocumentData();
            // homeEntity is normally still null here; real content reaches these adapters later
            // through setData in showData.
            titleAdapter = new HomePageAdapter(homeEntity);
            entityAdapter = new TopLocationAdapter(homeEntity);
            // Kept as a field so that the first promotion reuses it and setVisible can switch its
            // guide on.
            guideAdapter = new PlayTitleAdapter(null);
            delegateAdapter.addAdapter(entityAdapter);
            delegateAdapter.addAdapter(titleAdapter);
        } else {
            // The old DelegateAdapter is tied to the previous layout manager, so its child
            // adapters are moved into a new one bound to the new manager, and then the old one is
            // emptied.
            DelegateAdapter oldAdapter = delegateAdapter;
            delegateAdapter = new DelegateAdapter(layoutManager);
            for (int i = 0; i < oldAdapter.getAdaptersCount(); i++) {
                delegateAdapter.addAdapter(oldAdapter.findAdapterByIndex(i));
            }
            oldAdapter.clear();
            if (delegateAdapter.getAdaptersCount() == 0) {
                // Passing -1 reattaches the error view without changing the status or text it
                // already had.
                showErrorView(-1);
            }

        }
        recyclerView.setAdapter(delegateAdapter);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.getNetData();
            presenter.requestLocalTag();
            presenter.getDocumentData();
            // Both responses must arrive again before updateLoadState re-evaluates.
            loadCount = 0;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is only created in onViewCreated, so it can be null if the view was
            // never built.
            presenter.destroy();
        }
    }

    @Override
    public void showProgress() {
        // Posted to the view's queue so the change runs on the UI thread.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing((true)));
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
    }


    @Override
    public void showEmptyView() {
        showErrorView(3);
    }

    @Override
    public void showData(@NonNull AtHomeEntity entity) {
        homeEntity = entity;
        titleAdapter.setData(entity);
        entityAdapter.setData(entity);
        entityAdapter.notifyDataSetChanged();
        titleAdapter.notifyDataSetChanged();
        loadCount++;
        updateLoadState();
    }

    @Override
    public void badNet() {
        showErrorView(2);
    }

    @Override
    public void showDocument(AtHomeTitleEntity titleEntity) {
        this.titleEntity = titleEntity;
        loadCount++;
        updateLoadState();
        if (titleEntity != null) {
            // Rebuilds the whole chain: entityAdapter, then a title adapter and a content adapter
            // for each promotion, then titleAdapter last. With two promotions that gives entity,
            // guide, content, title, content, home title. A null entity still counts as a response
            // but leaves the list unchanged.
            delegateAdapter.clear();
            delegateAdapter.addAdapter(entityAdapter);
            if (titleEntity.promotions != null) {
                int size = titleEntity.promotions.size();
                for (int i = 0; i < size; i++) {
                    PlayContentAdapter contentAdapter = new PlayContentAdapter(getContext(), titleEntity.promotions.get(i).subResources);
                    // The second id is 1101 plus the promotion index, so promotion 0 gets 1101 and
                    // promotion 2 gets 1103.
                    contentAdapter.setPositionIdEntity(new TrackPositionIdEntity(1003, (long) (i + 1101)));
                    // Only the first promotion uses the shared guideAdapter, the one that
                    // setVisible can mark with a guide.
                    if (i == 0) {
                        guideAdapter.setData(titleEntity.promotions.get(i).resources);
                        delegateAdapter.addAdapter(guideAdapter);
                    } else {
                        PlayTitleAdapter titleAdapter = new PlayTitleAdapter(titleEntity.promotions.get(i).resources);
                        delegateAdapter.addAdapter(titleAdapter);
                    }
                    delegateAdapter.addAdapter(contentAdapter);
                }
            }
            delegateAdapter.addAdapter(this.titleAdapter);
            delegateAdapter.notifyDataSetChanged();
        }
    }

    private void updateLoadState() {
        // Runs once both responses of a round are in. The empty view appears only if the home
        // resources are missing or empty and there are no promotions; for example, empty resources
        // with one promotion still hides it.
        if (loadCount == 2) {
            if ((homeEntity.getHome() == null || homeEntity.getHome().getResources() == null || homeEntity.getHome().getResources().isEmpty()) &&
                    (titleEntity == null || titleEntity.promotions == null || titleEntity.promotions.size() <= 0)) {
                showErrorView(3);
            } else {
                hideEmptyView();
            }
        }
    }

    public void hideEmptyView() {
        removeErrorView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Callers pass 2 for a bad network, 3 for empty content and -1 to keep the last status. The
     * fragment is created once and reused, and nothing happens while this fragment has no
     * activity.
     */
    private void showErrorView(int type) {
        if (getActivity() != null) {
            if (errorFragment == null) {
                errorFragment = new ErrorFragment();
            }
            if (type != -1) {
                errorFragment.setStatus(type);
                errorFragment.setTextTip(getString(R.string.pullRefresh));
            }
            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved.
            getChildFragmentManager().beginTransaction().replace(R.id.lay_home_root, errorFragment).commitAllowingStateLoss();
        }

    }

    private void removeErrorView() {
        // Removal is skipped when the error fragment was never shown or is already gone.
        if (getActivity() != null && errorFragment != null && errorFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
        }
    }


    public void setVisible() {
        if (getContext() != null) {
            // The guide is only switched on here, never off, and only when the stored flag is
            // true.
            boolean isFirstIn = DBUtil.getAtHomeGuidePopup(getContext());
            if (guideAdapter != null) {
                if (isFirstIn) {
                    guideAdapter.setShowGuide(true);
                    guideAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
