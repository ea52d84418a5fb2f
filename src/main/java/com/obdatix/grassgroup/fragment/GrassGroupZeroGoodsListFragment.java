/*
 * Shows the zero-goods list as a two-column grid under a full-width rules header, and reacts to
 * presenter callbacks. onViewCreated asks the presenter for the rules and the first page. The
 * presenter answers through showRules and showGoodsList. Pull-to-refresh restarts at page 1, and
 * load-more asks for the next page. A share click checks login, remembers the item id, and
 * requests share info. The answer arrives in share(), which opens the dialog and marks that item
 * as shared.
 */
package com.obdatix.grassgroup.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.adapter.GrassGroupZeroAdapter;
import com.obdatix.grassgroup.cache.GoodsShareCache;
import com.obdatix.grassgroup.contract.ZeroGoodsContract;
import com.obdatix.grassgroup.dialog.ZeroGoodsShareDialog;
import com.obdatix.grassgroup.entity.GrassGroupZeroGoodsEntity;
import com.obdatix.grassgroup.entity.PageShareEntity;
import com.obdatix.grassgroup.presenter.ZeroGoodsPresenterImpl;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GrassGroupZeroGoodsListFragment extends AbsFragment<ZeroGoodsContract.ZeroGoodsPresenter>
        implements ZeroGoodsContract.ZeroGoodsView {

    private LoadMoreRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private List<GrassGroupZeroGoodsEntity> goodsList;
    private GrassGroupZeroAdapter adapter;

    private String rulesText;

    private int pageNum = 1;
    private int pageSize = 20;
    private boolean refreshing;

    /**
     * 最后一次点击分享的item的id
     */
    private String shareItemId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing from this call is stored here. Later code reads the inherited presenter field.
        new ZeroGoodsPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.grassgroup_fragment_common_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.swipe_common);
        recyclerView = view.findViewById(R.id.rv_common);
        setupRecyclerView();
        // The refreshing flag tells showGoodsList to replace the list instead of appending to it.
        refreshLayout.setOnRefreshListener(() -> {
            refreshing = true;
            pageNum = 1;
            presenter.requestZeroGoodsRules();
            presenter.requestZeroGoodsList(true, pageNum, pageSize);
            adapter.cancelAllTimers();
        });
        presenter.requestZeroGoodsRules();
        presenter.requestZeroGoodsList(false, pageNum, pageSize);
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header at position 0 spans both columns, and each goods item takes one, so
                // items pair up two per row.
                return position == 0 ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Load-more stays off until a response reports canLoadMore.
        recyclerView.setLoadMore(false);
        recyclerView.setOnLoadMoreListener(() -> {
            // pageNum is raised before the request, so after the first page the next call asks for
            // page 2.
            pageNum++;
            presenter.requestZeroGoodsList(false, pageNum, pageSize);
        });
        goodsList = new ArrayList<>();
        // The rules have usually not arrived yet at this point, so showRules pushes the header
        // text later through updateTop.
        adapter = new GrassGroupZeroAdapter(goodsList, rulesText, presenter);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemShareClickListener(position -> {
            if (LogoutChecker.isLogout(getContext())) {
                RouteNavigator.newInstance("/me/login").navigation(getActivity(), 0);
            } else {
                // The header occupies adapter position 0, so goods are offset by one: a click at
                // position 3 reads goodsList index 2.
                shareItemId = goodsList.get(position - 1).itemId;
                presenter.requestShareInfo();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) adapter.cancelAllTimers();
    }

    public ZeroGoodsContract.ZeroGoodsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showRules(List<String> rules) {
        // A null or empty rules list keeps the previous header text.
        if (rules != null && rules.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < rules.size(); i++) {
                String rule = rules.get(i);
                // Rules are bulleted and joined with CRLF, with no trailing break: ["a","b"]
                // becomes "• a\r\n• b".
                sb.append("• ").append(rule);
                if (i < rules.size() - 1) {
                    sb.append("\r\n");
                }
            }
            rulesText = sb.toString();
            if (adapter != null) {
                recyclerView.notifyItemChanged(0);
                adapter.updateTop(rulesText);
            }
        }
    }

    @Override
    public void showGoodsList(List<GrassGroupZeroGoodsEntity> goodsList, boolean canLoadMore) {
        refreshLayout.setRefreshing(false);
        recyclerView.setLoadMore(canLoadMore);

        // An empty page changes nothing. After a refresh that returns nothing, refreshing stays
        // true and the old items remain.
        if (goodsList != null && goodsList.size() > 0) {
            if (refreshing) {
                refreshing = false;
                this.goodsList.clear();
                // The list the adapter was built with is cleared, then replaced by the new
                // reference, which reaches the adapter through update.
                this.goodsList = goodsList;
            } else {
                this.goodsList.addAll(goodsList);
            }
            adapter.update(this.goodsList, rulesText);
            recyclerView.notifyDataSetChanged();
        }
    }

    @Override
    public void share(PageShareEntity pageShareEntity) {
        ZeroGoodsShareDialog shareDialog = new ZeroGoodsShareDialog(getContext(), R.style.GrassGroupDialog);
        shareDialog.setData(pageShareEntity);
        shareDialog.show();
        // The item is marked shared only if an item click recorded an id first.
        if (!StringUtils.isEmpty(shareItemId)) GoodsShareCache.getInstance(getContext()).setGoodsShared(shareItemId);

        StatisticsUtil.simpleStatisticsAction(getContext(), "P1010002");
    }

    @Override
    public void jumpToDetail(String jumpUrl) {
        // An empty jump URL is ignored.
        if (!StringUtils.isEmpty(jumpUrl)) {
            RouteConfig.WebRoutes.routeToBaseWebActivity(getActivity(), jumpUrl);
        }
    }
}
