/*
 * Shows a paged, pull-to-refresh list of part-time jobs with category, sort and filter buttons, as
 * the view side of a presenter contract. onViewCreated builds the presenter, binds the views, and
 * asks for the filter options and page 1. Replies arrive through showFilter, showJobList and the
 * progress callbacks. Refresh and load-more share pageNum and loadingMore: each sets the flag and
 * requests a page, and hideProgress clears it. A filter button opens its presenter popup only once
 * jobFilter is loaded, and the dismiss methods restore the button's look.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.FamousJobAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.contract.JobFilterContract;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterClass;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.JobFilterEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.KeyValueEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.presenter.JobListPresenter;
import com.obdatix.common.component.AutoSwipeRefreshLayout;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.component.WrapLinearLayoutManager;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多兼职页面
 */
public class MorePartJobFragment extends AbsFragment<JobFilterContract.Presenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, LoadMoreRecyclerView.OnLoadMoreListener, JobFilterContract.View2 {

    //筛选部分

    private LinearLayout categoryLayout, sortLayout, filterLayout;
    private TextView categoryTitle, sortTitle, filterTitle;
    private ImageView categoryArrow, sortArrow, filterArrow;
    /**
     * Null until showFilter runs. While it is null, every filter button only shows a toast and
     * opens nothing.
     */
    private JobFilterEntity jobFilter;

    private AutoSwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;
    /**
     * Set when refresh or load-more sends a request and cleared only in hideProgress. While it is
     * true, a second refresh or load-more is dropped rather than overlapping the first.
     */
    private boolean loadingMore = false;

    private FamousJobAdapter adapter;

    /**
     * Backing list shared with the adapter. It is cleared and appended in place, never reassigned,
     * so the adapter keeps reading the same list.
     */
    private List<CompanyDetailEntity.PartJobResult> partJobs;

    /**
     * Holds the page last requested until showJobList overwrites it with the page number the reply
     * reports.
     */
    private int pageNum = 1;           //第几页
    private final int pageSize = 20;   //每页数量
    /**
     * Created on the first error and reused by every later showError and hideError.
     */
    private ErrorFragment errorFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.job_frag_more_partjob, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // the presenter attaches itself to this view
        new JobListPresenter(this);
        categoryLayout = view.findViewById(R.id.ll_category);
        sortLayout = view.findViewById(R.id.ll_sort);
        filterLayout = view.findViewById(R.id.ll_filter);

        categoryTitle = view.findViewById(R.id.tv_category_title);
        categoryArrow = view.findViewById(R.id.iv_category_arrow);

        sortTitle = view.findViewById(R.id.tv_sort_title);
        sortArrow = view.findViewById(R.id.iv_sort_arrow);

        filterTitle = view.findViewById(R.id.tv_filter_title);
        filterArrow = view.findViewById(R.id.iv_filter_arrow);

        refreshLayout = view.findViewById(R.id.swipe_more_job);
        refreshLayout.setColorSchemeResources(R.color.green_v46);

        recyclerView = view.findViewById(R.id.rv_more_job);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        partJobs = new ArrayList<>();
        adapter = new FamousJobAdapter(partJobs);
        recyclerView.setAdapter(adapter);

        // Load-more stays off until showJobList finds that a page exists after the requested one.
        recyclerView.setLoadMore(false);

        filterLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);

        // Filter options and page 1 are requested independently. The list can appear before the
        // filter reply, and the buttons stay toast-only until that reply arrives.
        presenter.getJobFilter();

        presenter.getJobList(pageNum, pageSize);

    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing(true);

    }

    @Override
    public void hideProgress() {
        // Clearing loadingMore here is the only thing that re-enables onRefresh and onLoadMore.
        // Until this runs, both triggers are ignored.
        loadingMore = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showFilter(JobFilterEntity jobFilter) {
        this.jobFilter = jobFilter;
        // Picks the sort label: the first rule's value by default, replaced by the rule whose
        // value equals the class_distance string when one exists. For example, values [A, D, B]
        // with D matching give D, and [A, B] gives A. A null or empty rule list leaves the label
        // as laid out.
        if (jobFilter.getSortRules() != null && !jobFilter.getSortRules().isEmpty()) {
            List<KeyValueEntity> keyValueEntities = jobFilter.getSortRules();
            sortTitle.setText(jobFilter.getSortRules().get(0).getValue());
            for (int i = 0; i < keyValueEntities.size(); i++) {
                if (keyValueEntities.get(i).getValue().equals(getString(R.string.class_distance))) {
                    sortTitle.setText(keyValueEntities.get(i).getValue());
                    break;
                }
            }
        }
    }

    @Override
    public void showJobList(CompanyDetailEntity.PartJobEntity partJobEntity) {
        // A null reply or a total page count of 0 shows the error fragment with status 3 and
        // leaves the current list untouched.
        if (partJobEntity == null || partJobEntity.getTotalPageNum() == 0) {
            showError(3);
            return;
        }
        hideError();
        // Compares the requested page, which is pageNum before it is overwritten below, with the
        // total. Requesting page 2 of 3 turns load-more on; page 3 of 3 turns it off. The early
        // return above already rules out a total of 0.
        if (partJobEntity.getTotalPageNum() != 0 && pageNum != partJobEntity.getTotalPageNum()) {
            recyclerView.setLoadMore(true);
        } else {
            recyclerView.setLoadMore(false);
        }

        // Adopts the page number from the reply, so the next onLoadMore counts from what came back
        // rather than from what was asked for.
        pageNum = partJobEntity.getPageNum();
        if (pageNum == 1) {
            // Page 1, from the first load or a pull-to-refresh, replaces the list; any other page
            // is appended.
            partJobs.clear();
        }
        partJobs.addAll(partJobEntity.getResults());
        recyclerView.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);

        // Matches the tapped view by identity against the three bound layouts. Each branch checks
        // for filter data, highlights its own button, then has the presenter show the popup
        // anchored on that layout.
        if (v == categoryLayout) {
            if (checkFilterLoaded())
                return;
            highlightCategoryButton();
            presenter.showClassFilterPopup(categoryLayout, jobFilter);
        } else if (v == filterLayout) {
            if (checkFilterLoaded())
                return;
            highlightFilterButton();
            presenter.showNormalFilterPopup(filterLayout, jobFilter);
        } else if (v == sortLayout) {
            if (checkFilterLoaded())
                return;
            highlightSortButton();
            presenter.showSortFilterPopup(sortLayout, jobFilter);
        }
    }

    /**
     * The toast gives feedback for the tap, and the true result lets onClick return before the
     * button is highlighted.
     */
    private boolean checkFilterLoaded() {   //true表示未获取
        if (jobFilter == null) {
            ToastUtils.showShortStr("未获取筛选数据");
            return true;
        }
        return false;

    }

    private void highlightFilterButton() {
        filterTitle.setTextColor(getResources().getColor(R.color.height_green));
        filterArrow.setImageResource(R.drawable.search_filter_icon_selected);
    }

    private void highlightSortButton() {
        sortTitle.setTextColor(getResources().getColor(R.color.height_green));
        // A 180-degree arrow marks the popup as open; dismissSortPopup turns it back to 0.
        sortArrow.setRotation(180);
    }

    private void highlightCategoryButton() {
        categoryTitle.setTextColor(getResources().getColor(R.color.height_green));
        categoryArrow.setRotation(180);
    }

    @Override
    public void dismissNormalPopup() {
        // Undoes highlightFilterButton by restoring the gray text and the unselected icon.
        filterTitle.setTextColor(getResources().getColor(R.color.gray6));
        filterArrow.setImageResource(R.drawable.search_filter_icon);
    }

    @Override
    public void dismissSortPopup() {
        sortTitle.setTextColor(getResources().getColor(R.color.gray6));
        sortArrow.setRotation(0);
    }

    @Override
    public void dismissClassPopup() {
        categoryTitle.setTextColor(getResources().getColor(R.color.gray6));
        categoryArrow.setRotation(0);
    }

    @Override
    public void setSortTxt(IFilterEntity entity) {
        sortTitle.setText(entity.showTxt());
    }

    @Override
    public void setClassTxt(IFilterClass entity, IFilterClass classTitle) {
        // When classTitle's name is "全部", the label shows that name; otherwise it shows entity's
        // name.
        if (classTitle.getClassName().equals("全部")) {
            categoryTitle.setText(classTitle.getClassName());
        } else {
            categoryTitle.setText(entity.getClassName());
        }
    }

    @Override
    public String getSortTxt() {
        // Returns null only before onViewCreated has bound the title. Otherwise it returns the
        // trimmed label, either the default chosen in showFilter or the text from setSortTxt.
        return sortTitle != null ? sortTitle.getText().toString().trim() : null;
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is pending. Resetting pageNum to 1 makes showJobList clear the
        // list before adding the reply.
        if (!loadingMore) {
            loadingMore = true;
            pageNum = 1;
            presenter.getJobList(pageNum, pageSize);
        }
    }

    @Override
    public void onLoadMore() {
        if (!loadingMore) {
            loadingMore = true;
            // Asks for the page after the one showJobList last recorded. For example, a reply for
            // page 2 leads to a request for page 3.
            pageNum += 1;
            presenter.getJobList(pageNum, pageSize);
        }
    }

    private void showError(int status) {
        // One ErrorFragment is created lazily and reused, so repeated errors update the same
        // instance's status and tip.
        if (errorFragment == null) {
            errorFragment = new ErrorFragment();
        }
        errorFragment.setStatus(status);
        errorFragment.setTextTip(getString(R.string.pullRefresh));
        // Puts the error fragment in place of whatever occupies lay_more_job_root.
        // commitAllowingStateLoss lets the commit run even after state has been saved, though the
        // change may then not survive a restore.
        getChildFragmentManager().beginTransaction().replace(R.id.lay_more_job_root, errorFragment).commitAllowingStateLoss();
    }

    private void hideError() {
        // There is nothing to remove if no error was ever shown or the error fragment is no longer
        // attached.
        if (errorFragment == null || !errorFragment.isAdded()) {
            return;
        }
        getChildFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
    }
}
