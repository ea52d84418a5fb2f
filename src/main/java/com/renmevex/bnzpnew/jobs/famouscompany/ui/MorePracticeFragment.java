/*
 * Shows a paged, pull-to-refresh list of internships with category, sort and filter buttons, as
 * the view side of a presenter contract. onViewCreated builds the presenter, asks for filter
 * options, binds the views and then asks for page 1. Replies arrive through showFilterData,
 * showPracticeData and the progress callbacks. Refresh and load-more share pageNum and
 * loadingMore: each sets the flag and requests a page, and hideProgress clears it. The three
 * filter buttons open presenter popups only once practiceFilter is loaded, and the dismiss methods
 * restore their look.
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
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.FamousPracticeAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.contract.PracticeFilterContract;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterClass;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.PracticeCyclesEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.PracticeFilterEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.presenter.PracticeListPresenter;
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
 * 更多类型全部实习
 */
public class MorePracticeFragment extends AbsFragment<PracticeFilterContract.Presenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, LoadMoreRecyclerView.OnLoadMoreListener, PracticeFilterContract.View2 {

    //筛选部分

    private LinearLayout categoryLayout, sortLayout, filterLayout;
    private TextView categoryTitle, sortTitle, filterTitle;
    private ImageView categoryArrow, sortArrow, filterArrow;
    /**
     * Stays null until showFilterData finishes. While it is null, each filter button shows a toast
     * instead of a popup.
     */
    private PracticeFilterEntity practiceFilter;

    private AutoSwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;

    private FamousPracticeAdapter adapter;

    /**
     * Backing list shared with the adapter. It is cleared and appended in place, so the adapter
     * always reads this same instance.
     */
    private List<CompanyDetailEntity.Results> practices;

    /**
     * Holds the page last requested until showPracticeData replaces it with the page number
     * reported by the reply.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Set by onRefresh and onLoadMore and cleared only in hideProgress. While it is true, further
     * refresh or load-more triggers are ignored.
     */
    private boolean loadingMore = false;


    /**
     * Created lazily on the first error and reused afterwards.
     */
    private ErrorFragment errorFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.job_frag_more_practice, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the presenter attaches itself to this view
        new PracticeListPresenter(this);
        // Uses the presenter field filled in by the constructor call above. The filter and list
        // requests are independent, and the list request is sent last, after the adapter and
        // listeners are in place.
        presenter.getFilterData();

        categoryLayout = view.findViewById(R.id.ll_category);
        sortLayout = view.findViewById(R.id.ll_sort);
        filterLayout = view.findViewById(R.id.ll_filter);

        categoryTitle = view.findViewById(R.id.tv_category_title);
        categoryArrow = view.findViewById(R.id.iv_category_arrow);

        sortTitle = view.findViewById(R.id.tv_sort_title);
        sortArrow = view.findViewById(R.id.iv_sort_arrow);

        filterTitle = view.findViewById(R.id.tv_filter_title);
        filterArrow = view.findViewById(R.id.iv_filter_arrow);

        refreshLayout = view.findViewById(R.id.swipe_more_practice);
        recyclerView = view.findViewById(R.id.rv_more_practice);

        refreshLayout.setColorSchemeResources(R.color.green_v44);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext()));

        practices = new ArrayList<>();
        adapter = new FamousPracticeAdapter(practices);
        recyclerView.setAdapter(adapter);
        // Load-more starts disabled and is enabled only when showPracticeData sees a page after
        // the requested one.
        recyclerView.setLoadMore(false);

        filterLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);

        presenter.getPracticeList(pageNum, pageSize);
    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing(true);

    }

    @Override
    public void hideProgress() {
        // Resetting loadingMore here is what lets the next pull-to-refresh or load-more go out;
        // without this call both remain blocked.
        loadingMore = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showPracticeData(CompanyDetailEntity.PagePractices pagePractices) {
        // A null reply or a total of 0 pages shows the error fragment with status 3 and leaves the
        // list as it was.
        if (pagePractices == null || pagePractices.getTotalPageNum() == 0) {
            showError(3);
            return;
        }
        hideError();
        // Uses the requested page, before pageNum is overwritten below. Requesting page 1 of 4
        // enables load-more, and requesting page 4 of 4 disables it.
        if (pagePractices.getTotalPageNum() != 0 && pageNum != pagePractices.getTotalPageNum()) {
            recyclerView.setLoadMore(true);
        } else {
            recyclerView.setLoadMore(false);
        }

        // Takes the page number from the reply, so the next onLoadMore counts from the page
        // actually returned.
        pageNum = pagePractices.getPageNum();
        // A page-1 reply replaces the list; any later page is appended after the existing items.
        if (pageNum == 1) {
            practices.clear();
        }
        practices.addAll(pagePractices.getResults());
        recyclerView.notifyDataSetChanged();
    }

    @Override
    public void showFilterData(PracticeFilterEntity practiceFilterEntity) {
        // The sort label defaults to the first rule's Chinese text but switches to the rule
        // matching the class_distance string if one exists. For example, texts [A, D] with D
        // matching show D. A null or empty rule list leaves the label unchanged.
        if (practiceFilterEntity.getPracticeSortRules() != null && !practiceFilterEntity.getPracticeSortRules().isEmpty()) {
            List<PracticeCyclesEntity> practiceCyclesEntities = practiceFilterEntity.getPracticeSortRules();
            sortTitle.setText(practiceFilterEntity.getPracticeSortRules().get(0).getChinese());
            for (int i = 0; i < practiceCyclesEntities.size(); i++) {
                if (practiceCyclesEntities.get(i).getChinese().equals(getString(R.string.class_distance))) {
                    sortTitle.setText(practiceCyclesEntities.get(i).getChinese());
                    break;
                }
            }
        }
        // Stored only after the label is set. Until this point, the buttons stay in their
        // toast-only state.
        this.practiceFilter = practiceFilterEntity;
    }

    private void highlightFilterButton() {
        filterTitle.setTextColor(getResources().getColor(R.color.height_green));
        filterArrow.setImageResource(R.drawable.search_filter_icon_selected);
    }

    private void highlightSortButton() {
        sortTitle.setTextColor(getResources().getColor(R.color.height_green));
        // Rotating the arrow 180 degrees marks the sort popup as open; dismissSortPopup returns it
        // to 0.
        sortArrow.setRotation(180);
    }

    private void highlightCategoryButton() {
        categoryTitle.setTextColor(getResources().getColor(R.color.height_green));
        categoryArrow.setRotation(180);
    }

    @Override
    public void dismissNormalPopup() {
        // Reverts highlightFilterButton by restoring the gray text and the unselected icon.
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
        // When classTitle's name is "全部", the label shows entity's name; otherwise it shows
        // classTitle's name. MorePartJobFragment.setClassTxt uses the two arguments the other way
        // round.
        if (classTitle.getClassName().equals("全部")) {
            categoryTitle.setText(entity.getClassName());
        } else {
            categoryTitle.setText(classTitle.getClassName());
        }
    }

    @Override
    public String getSortTxt() {
        // Gives null only before the title view is bound; otherwise it gives the trimmed current
        // label.
        return sortTitle != null ? sortTitle.getText().toString().trim() : null;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);

        // Each branch checks practiceFilter itself. On success it highlights the tapped button and
        // passes that layout to the presenter as the popup anchor; otherwise it only shows the
        // toast.
        if (v == categoryLayout) {
            if (practiceFilter != null) {
                highlightCategoryButton();
                presenter.showClassFilterPopup(categoryLayout, practiceFilter);
            } else {
                ToastUtils.showShortStr("未获取筛选数据");
            }

        } else if (v == filterLayout) {
            if (practiceFilter != null) {
                highlightFilterButton();
                presenter.showNormalFilterPopup(filterLayout, practiceFilter);
            } else {
                ToastUtils.showShortStr("未获取筛选数据");
            }

        } else if (v == sortLayout) {
            if (practiceFilter != null) {
                highlightSortButton();
                presenter.showSortFilterPopup(sortLayout, practiceFilter);
            } else {
                ToastUtils.showShortStr("未获取筛选数据");
            }
        }
    }

    /**
     * Reuses a single ErrorFragment and updates its status and tip on every call.
     */
    private void showError(int status) {
        if (errorFragment == null) {
            errorFragment = new ErrorFragment();
        }
        errorFragment.setStatus(status);
        errorFragment.setTextTip(getString(R.string.pullRefresh));
        // Replaces the content of lay_more_practice_root. commitAllowingStateLoss still commits
        // after state has been saved, at the risk of the change not being restored.
        getChildFragmentManager().beginTransaction().replace(R.id.lay_more_practice_root, errorFragment).commitAllowingStateLoss();
    }

    private void hideError() {
        // Returns early when no error was ever shown or the error fragment is already detached.
        if (errorFragment == null || !errorFragment.isAdded()) {
            return;
        }
        getChildFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
    }

    @Override
    public void onRefresh() {
        // Dropped while another request is pending. Setting pageNum to 1 makes showPracticeData
        // clear the list before adding the reply.
        if (!loadingMore) {
            loadingMore = true;
            pageNum = 1;
            presenter.getPracticeList(pageNum, pageSize);
        }
    }

    @Override
    public void onLoadMore() {
        if (!loadingMore) {
            loadingMore = true;
            // Requests the page after the last one reported. For example, after a reply for page
            // 3, the next request is for page 4.
            pageNum += 1;
            presenter.getPracticeList(pageNum, pageSize);
        }
    }
}
