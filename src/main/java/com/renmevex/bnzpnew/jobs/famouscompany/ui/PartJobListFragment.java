/*
 * Shows a company's part-time jobs in a list that the host activity fills page by page, with no
 * presenter of its own. The host pushes each page and its page number through showData. A page
 * that arrives before onViewCreated is kept in pendingPage and replayed at the end of
 * onViewCreated. Reaching the end of the list asks the host for more, but only when the host is a
 * CompanyDetailActivity. An empty or missing page swaps in an ErrorFragment and makes the nested
 * scroll view visible.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.FamousJobAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.lib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PartJobListFragment extends BaseFragment {

    private LoadMoreRecyclerView recyclerView;

    private List<CompanyDetailEntity.PartJobResult> jobs;
    private FamousJobAdapter adapter;

    private ErrorFragment errorFragment;
    private DelegateAdapter delegateAdapter;
    private NestedScrollView nestedScrollView;
    /** a page that came before the view was made; shown once it is */
    private CompanyDetailEntity.PartJobEntity pendingPage;
    /**
     * Page number passed with pendingPage, replayed with it so the clear-or-append choice matches
     * the original call.
     */
    private int pendingPageNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.job_fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_job_list);
        nestedScrollView = view.findViewById(R.id.nested_scroll);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);

        // Load-more stays off until showData sees a page before the last one.
        recyclerView.setLoadMore(false);

        jobs = new ArrayList<>();
        adapter = new FamousJobAdapter(jobs);

        delegateAdapter.addAdapter(adapter);


        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Any other host gets no load-more call, so the list stops at what has been
                // pushed.
                if (getActivity() instanceof CompanyDetailActivity) {
                    ((CompanyDetailActivity) getActivity()).loadMore();
                }
            }
        });
        // Replays the latest buffered page. Only one is kept, so an earlier page delivered before
        // the view existed is dropped, and a null page buffered that way is never replayed.
        if (pendingPage != null) {
            showData(pendingPage, pendingPageNum);
            pendingPage = null;
        }

    }

    public void showData(CompanyDetailEntity.PartJobEntity entity, int pageNum) {
        // recyclerView is bound in onViewCreated, so null here means the view does not exist yet
        // and the page is buffered instead of shown.
        if (recyclerView == null) {
            pendingPage = entity;
            pendingPageNum = pageNum;
            return;
        }
        // A null page or a total of 0 shows the error fragment with status 3 and keeps the current
        // items.
        if (entity == null || entity.getTotalPageNum() == 0) {
            showError(3);
            return;
        }
        hideError();
        // pageNum comes from the caller. For example, page 1 of 2 enables load-more, and page 2 of
        // 2 disables it.
        if (entity.getTotalPageNum() != 0 && pageNum != entity.getTotalPageNum()) {
            recyclerView.setLoadMore(true);
        } else {
            recyclerView.setLoadMore(false);
        }
        // Page 1 replaces the list, and later pages are appended.
        if (pageNum == 1) {
            jobs.clear();
        }
        jobs.addAll(entity.getResults());
        adapter.notifyDataSetChanged();
    }

    private void showError(int status) {
        if (errorFragment == null) {
            errorFragment = new ErrorFragment();
        }
        nestedScrollView.setVisibility(View.VISIBLE);
        errorFragment.setStatus(status);
        errorFragment.setTextTip(getString(R.string.pullRefresh));

        // The error fragment takes the place of whatever occupies lay_company_root.
        getChildFragmentManager().beginTransaction().replace(R.id.lay_company_root, errorFragment).commitAllowingStateLoss();
    }

    private void hideError() {
        if (errorFragment == null)
            return;
        // Once an error fragment has been created, each hideError call hides the scroll view, even
        // if the fragment is already detached. Before the first error, visibility is left as laid
        // out.
        nestedScrollView.setVisibility(View.GONE);
        if (errorFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
        }
    }

}
