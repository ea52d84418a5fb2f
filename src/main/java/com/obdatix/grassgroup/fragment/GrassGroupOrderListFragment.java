/*
 * Shows a paged order list. onCreate attaches a presenter, onViewCreated wires swipe refresh and
 * retry, and initList requests page 1 at once. Pull-to-refresh, retry and load-more each set the
 * shared page counter before calling requestOrderList. showOrderList then replaces the list on
 * page 1 and appends on later pages, and the server's hasMore flag decides whether load-more stays
 * on.
 */
package com.obdatix.grassgroup.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatix.common.component.AutoSwipeRefreshLayout;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.component.WrapLinearLayoutManager;
import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.adapter.GrassGroupOrderAdapter;
import com.obdatix.grassgroup.contract.OrderListContract;
import com.obdatix.grassgroup.entity.GrassGroupOrderEntity;
import com.obdatix.grassgroup.presenter.OrderListPresenterImpl;
import com.obdatix.lib.base.mvp.AbsFragment;

import java.util.ArrayList;
import java.util.List;

public class GrassGroupOrderListFragment extends AbsFragment<OrderListContract.OrderListPresenter>
    implements OrderListContract.OrderListView {

    private AutoSwipeRefreshLayout swipeRefresh;
    private LoadMoreRecyclerView recyclerView;
    private List<GrassGroupOrderEntity> orders;
    private GrassGroupOrderAdapter adapter;
    private RelativeLayout defaultView;
    private TextView retryButton;
    private TextView errorText;
    /**
     * 1-based page of the latest request, which showOrderList reads to choose between replacing
     * and appending.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new OrderListPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.grassgroup_fragment_common_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_common);
        swipeRefresh = view.findViewById(R.id.swipe_common);
        retryButton = view.findViewById(R.id.errordata_btn);
        errorText = view.findViewById(R.id.errordata_text);
        defaultView = view.findViewById(R.id.default_view);
        errorText.setText("网络出错，再试试...");
        retryButton.setText("刷新");
        swipeRefresh.setColorSchemeResources(R.color.green_v46);
        // Pull-to-refresh restarts at page 1 and is the only caller here that passes true as the
        // first argument.
        swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            presenter.requestOrderList(true,page, pageSize);
        });
        retryButton.setOnClickListener(new OrderListClickListener(this));
        initList();
    }

    /**
     * Hides the error view and turns load-more off until page 1 comes back.
     */
    final void onRetryClick(View view) {
        swipeRefresh.setRefreshing(true);
        defaultView.setVisibility(View.GONE);
        recyclerView.setLoadMore(false);
        page = 1;
        presenter.requestOrderList(false,page, pageSize);
    }

    private void initList() {
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        orders = new ArrayList<>();
        adapter = new GrassGroupOrderAdapter(orders);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMore(false);
        // Touches on the list are consumed while a refresh is running.
        recyclerView.setOnTouchListener((v, event) -> swipeRefresh.isRefreshing());
        recyclerView.setOnLoadMoreListener(() -> {
            // The page moves before the request, so the reply is appended.
            page = page + 1;
            presenter.requestOrderList(false,page, pageSize);
        });
        page = 1;
        // The first page is requested as soon as the list is set up.
        presenter.requestOrderList(false,page, pageSize);
    }

    @Override
    public void showOrderList(List<GrassGroupOrderEntity> dataList, boolean hasMore) {
        defaultView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        // Page 1 replaces the content. An empty or null page 1 therefore leaves the list empty.
        if (page == 1) {
            orders.clear();
        }
        if (dataList != null && dataList.size() > 0) {
            orders.addAll(dataList);
        }
        // The server's flag decides paging, rather than the size of the page.
        recyclerView.setLoadMore(hasMore);
        recyclerView.notifyDataSetChanged();
    }
}
