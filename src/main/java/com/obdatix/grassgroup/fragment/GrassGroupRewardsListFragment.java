/*
 * Shows a paged rewards list grouped by year and opens a help page from a list action.
 * onViewCreated builds the list, then requests page 1 and the help link. Refresh, retry and
 * load-more update the page counter, which showIncomeList uses to replace or append. If the help
 * link is still unknown when the action fires, pendingGuide is set and the link is fetched again,
 * and handleSettleHelpHtml navigates once a non-empty link arrives.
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
import com.obdatix.grassgroup.adapter.GrassGroupRewardsAdapter;
import com.obdatix.grassgroup.contract.RewardsContract;
import com.obdatix.grassgroup.entity.GrassGroupRewardsEntity;
import com.obdatix.grassgroup.entity.GrassGroupUrlEntity;
import com.obdatix.grassgroup.presenter.RewardsPresenterImpl;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GrassGroupRewardsListFragment extends AbsFragment<RewardsContract.RewardsPresenter>
    implements RewardsContract.RewardsView {

    private AutoSwipeRefreshLayout swipeRefresh;
    private LoadMoreRecyclerView recyclerView;
    private ArrayList<GrassGroupRewardsEntity> incomes;
    private GrassGroupRewardsAdapter adapter;
    /**
     * Latest help link, kept only when its url is non-empty.
     */
    private GrassGroupUrlEntity helpUrlEntity;
    private RelativeLayout defaultView;
    private TextView retryButton;
    private TextView errorText;
    private int page = 1;
    private int pageSize = 20;
    /**
     * 标记点击规则说明时尚无链接，获取到链接后直接跳转。
     */
    private boolean pendingGuide;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new RewardsPresenterImpl(this);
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
        swipeRefresh.setColorSchemeResources(R.color.green_v46);
        retryButton = view.findViewById(R.id.errordata_btn);
        errorText = view.findViewById(R.id.errordata_text);
        defaultView = view.findViewById(R.id.default_view);
        errorText.setText("网络出错，再试试...");
        retryButton.setText("刷新");
        initList();
        retryButton.setOnClickListener(new RewardsListClickListener(this));
        // Pull-to-refresh restarts at page 1 and is the only caller here that passes true.
        swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            presenter.requestRewardsList(true,page, pageSize);
        });
        presenter.requestRewardsList(false,page, pageSize);
        presenter.requestSettleHelpHtml();
    }

    /**
     * Hides the error view and turns load-more off until page 1 returns.
     */
    final void onRetryClick(View view) {
        swipeRefresh.setRefreshing(true);
        defaultView.setVisibility(View.GONE);
        recyclerView.setLoadMore(false);
        page = 1;
        presenter.requestRewardsList(false,page, pageSize);
    }

    private void initList() {
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        recyclerView.setLoadMore(false);
        // Touches on the list are consumed while a refresh is running.
        recyclerView.setOnTouchListener((v, event) -> swipeRefresh.isRefreshing());
        recyclerView.setOnLoadMoreListener(() -> {
            // The page moves before the request, so the reply is appended.
            page = page + 1;
            presenter.requestRewardsList(false,page, pageSize);
        });
        incomes = new ArrayList<>();
        adapter = new GrassGroupRewardsAdapter(incomes);
        // With a known link, navigate now. Otherwise mark the jump as pending and fetch again, so
        // handleSettleHelpHtml completes it.
        adapter.setOnTbIncomeListener(() -> {
            if(helpUrlEntity!=null&&!StringUtils.isEmpty(helpUrlEntity.url)){
                pendingGuide = false;
                gotoGuide();
            }else {
                pendingGuide = true;
                presenter.requestSettleHelpHtml();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showIncomeList(List<GrassGroupRewardsEntity> data, boolean hasMore) {
        defaultView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        // Page 1 replaces the content and later pages append.
        if (page == 1) {
            incomes.clear();
        }
        if (data != null && data.size() > 0) {
            incomes.addAll(data);
        }
        recyclerView.setLoadMore(hasMore);
        // Starting from an empty year, each item gets showYear only when its year differs from the
        // one before. For example, years A, A, B give true, false, true. A null year counts as
        // empty, so a leading item with no year gets false.
        String year = "";
        int incomeSize = incomes.size();
        // Runs over the whole list rather than just the new page, so the flags stay right where
        // one page joins the next.
        for (int i = 0; i < incomeSize; i++) {
            if (year.equals(StringUtils.getNonNUllString(incomes.get(i).year))) {
                incomes.get(i).showYear = false;
            } else {
                year = StringUtils.getNonNUllString(incomes.get(i).year);
                incomes.get(i).showYear = true;
            }
        }
        recyclerView.notifyDataSetChanged();
    }

    @Override
    public void handleSettleHelpHtml(GrassGroupUrlEntity entity) {
        // Null or empty replies are ignored, which keeps any earlier link and the pending flag.
        if(entity!=null&&!StringUtils.isEmpty(entity.url)){
            this.helpUrlEntity = entity;
            // Completes a jump the user asked for before the link was known.
            if(pendingGuide){
                gotoGuide();
            }
        }
    }

    /**
     * Reads helpUrlEntity.url directly. Both callers here reach this only after a non-empty url
     * has been stored.
     */
    public void gotoGuide(){
        RouteNavigator.newInstance("/common/baseweb")
            .withString("prdUrl",helpUrlEntity.url)
            .navigation(getActivity(),0);
    }
}
