/*
 * Shows a paged two-column grid of goods for one category inside an outer scrolling list.
 * onCreateView requests page 1 from the presenter. showProduct appends each result to the shared
 * goods list and turns load-more on or off from the result's end flag, and onLoadMore requests the
 * next page while no request is pending. The inner grid may only scroll once the outer list has
 * reached its bottom. Intercept requests from the grid are passed to the home activity when it
 * hosts this fragment.
 */
package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.adapter.ProductListAdapter;
import com.renmevex.bnzpnew.greenbeanshop.contract.ProductContract;
import com.renmevex.bnzpnew.greenbeanshop.presenter.ProductPresenter;
import com.renmevex.bnzpnew.greenbeanshop.widget.InnerRecyclerView;
import com.renmevex.bnzpnew.greenbeanshop.widget.OuterRecyclerView;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.common.entity.BaseList;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.lib.base.mvp.AbsFragment;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends AbsFragment<ProductContract.ProductPresenter> implements LoadMoreRecyclerView.OnLoadMoreListener, ProductContract.ProductView, InnerRecyclerView.InterceptListener {

    private boolean viewCreated;
    private boolean initialized;
    private boolean isLoading;
    private int category;

    /**
     * Pages are 1-based with 20 items each; page holds the last page requested.
     */
    int pageSize = 20;
    int page = 1;

    private ProductListAdapter adapter;
    private InnerRecyclerView recyclerView;
    private OuterRecyclerView outerRecyclerView;
    private View rootView;
    private LinearLayout emptyView;
    private boolean hasMore = true;

    public static ProductListFragment newInstance(int category) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        // The key spelling here must match the one read in readCategory.
        bundle.putInt("categroy", category);
        fragment.setArguments(bundle);
        return fragment;
    }
    private List<BaseGoodEntity> goods = new ArrayList<>();

    public ProductListFragment() {
        isLoading = false;
    }

    /**
     * Must be set before the first onCreateView, since the inner grid and the scroll listener only
     * pick up the outer view when the root view is built.
     */
    public void setOutView(OuterRecyclerView outerView){
        this.outerRecyclerView = outerView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("LazyTest","Frag被创建了");
        viewCreated = true;
        readCategory();
        new ProductPresenter(this);
        // rootView outlives view recreation, so inflation and wiring happen once. The presenter
        // is created on every onCreateView, and the request is repeated only while on page 1.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.beanshop_product_fragment,null);
            recyclerView = (InnerRecyclerView) rootView.findViewById(R.id.rv_prodcut);
            recyclerView.setOutView(outerRecyclerView);
            emptyView = (LinearLayout)rootView.findViewById(R.id.ll_empty);
            recyclerView.setNeedIntercepectListener(this);
            adapter = new ProductListAdapter(goods);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setOnLoadMoreListener(this);
            recyclerView.setLoadMore(false);
            if (outerRecyclerView != null){
                outerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // canScrollVertically(1) is true while the outer list can still scroll
                        // down; the inner grid is allowed to move only once the outer list is at
                        // its end.
                        if (outerRecyclerView.canScrollVertically(1)) {
                            ProductListFragment.this.recyclerView.setCanMove(false);
                        }else {
                            ProductListFragment.this.recyclerView.setCanMove(true);
                        }
                    }
                });
            }
        }
        if (page == 1) {
            presenter.getProductData(category, page, pageSize);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void readCategory() {
        category = getArguments().getInt("categroy");
    }

    @Override
    public void showProduct(BaseList<BaseGoodEntity> result) {
        // An empty result list only shows the empty view; goods and the load-more state are left
        // as they were.
        if (CollectionUtil.isEmpty(result.getResults())) {
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
            // Page 1 replaces the current goods and later pages are appended. The end flag is
            // applied again after the append, so that later call decides the load-more state.
            if (page == 1) {
                goods.clear();
            }else if (result.isIsEnd()) {
                recyclerView.setLoadMore(false);
            }else {
                recyclerView.setLoadMore(true);
            }
            goods.addAll(result.getResults());
            recyclerView.notifyDataSetChanged();
            if (result.isIsEnd())
                recyclerView.setLoadMore(false);
            else {
                recyclerView.setLoadMore(true);
            }
        }
        // Cleared on every response, empty ones included, so onLoadMore can request again.
        isLoading = false;
    }


    @Override
    public void needIntercepect(boolean intercept) {
        // Only forwarded when hosted by BeanShopHomeActivity; other hosts ignore the request.
        if (getActivity() instanceof BeanShopHomeActivity){
            ((BeanShopHomeActivity) getActivity()).adjustIntercept(intercept);
        }
    }

    @Override
    public void onLoadMore() {
        // isLoading drops repeat load-more calls until showProduct runs. For example, with page 1
        // shown, the first call requests page 2 and later calls do nothing until the reply
        // arrives.
        if (!isLoading){
            isLoading = true;
            page ++;
            presenter.getProductData(category,page, pageSize);
        }
    }
}
