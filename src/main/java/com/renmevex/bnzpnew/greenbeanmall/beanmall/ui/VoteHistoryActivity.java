/*
 * Shows a paged, pull-to-refresh list of past votes with a share action in the toolbar. initView
 * creates the presenter and requests page 1 and the share content. Replies come back through
 * showData, showSharebean, showEmptyView and noNet. Paging uses three fields: loading blocks
 * overlapping requests, requestedPage holds the page asked for, and page moves to it only when
 * showData runs; only hideProgress clears loading. A share tapped before the share content arrives
 * is not lost: shareOnFetch makes showSharebean open the share sheet once the content comes in.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter.HomePageVoteAdapter;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.VoteHistoryContract;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.HomePageVoteMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.VoteShareMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter.ShareHistoryPresenter;
import com.obdatix.common.component.AutoSwipeRefreshLayout;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.util.ShareHelper;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.validate.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bean/voteHis")
public class VoteHistoryActivity extends AbsActivity<VoteHistoryContract.VoteHistoryPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnLoadMoreListener, VoteHistoryContract.VoteHistoryView {

    private LoadMoreRecyclerView recyclerView;
    private AutoSwipeRefreshLayout refreshLayout;
    /**
     * True from each request until hideProgress, and checked by onRefresh and onLoadMore.
     */
    private boolean loading;
    private List<HomePageVoteMode.Results> resultList;
    /**
     * Last page actually shown; it changes only in showData and onRefresh.
     */
    private int page = 1;
    /**
     * Page of the request in flight, copied into page when its data arrives.
     */
    private int requestedPage = 1;
    /**
     * Also serves as the end-of-list test: a reply with fewer than 20 items turns load-more off.
     */
    private final int pageSize = 20;
    /**
     * Set when share is tapped before shareBean is known, and cleared once the share sheet opens.
     */
    private boolean shareOnFetch;
    private ErrorFragment statusFragment;
    private VoteShareMode shareBean;
    private int shareType = 1;
    private Toolbar toolbar;

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, VoteHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bean_activity_vote_history;
    }

    @Override
    protected void initView() {
        toolbar =  findViewById(R.id.toolbar_base);
        TextView titleView = (TextView) findViewById(R.id.tv_base_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            //去掉标题    
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        titleView.setText("以少胜多");
        new ShareHistoryPresenter(this);
        refreshLayout = findViewById(R.id.swipe_vote_history);
        refreshLayout.setColorSchemeResources(R.color.green_v46);
        recyclerView =  findViewById(R.id.rv_vote_history);
        LinearLayoutManager layoutManager =  new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        resultList = new ArrayList<>();
        // The adapter holds this same list instance, so showData changes it in place rather than
        // replacing it.
        recyclerView.setAdapter(new HomePageVoteAdapter(this,resultList));
        // Load-more stays off until a full first page arrives.
        recyclerView.setLoadMore(false);
        refreshLayout.setRefreshing(true);
        page = 1;
        // Marking loading before the first request makes a pull-to-refresh during it do nothing.
        loading = true;
        presenter.getHistoryData(page,pageSize);
        presenter.getShareBean(shareType);
        StatisticsUtil.simpleStatisticsAction(this, "P0970002");
        setListeners();
    }

    private void setListeners(){
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_share) {
                toShare();
            }
            return false;
        });
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }
     final void onBackClick(View view) {
        finish();
    }
    /**
     * The share sheet opens immediately with cached content; otherwise the content is requested
     * and showSharebean opens the sheet when it arrives.
     */
    private void toShare(){
        if (shareBean == null){
            shareOnFetch = true;
            presenter.getShareBean(shareType);
        }else {
            String img = StringUtils.getNonNUllString(shareBean.getShareLogo());
            String title = StringUtils.getNonNUllString(shareBean.getTitle());
            String desc =StringUtils.getNonNUllString(shareBean.getContent())+" ";
            String link = StringUtils.getNonNUllString(shareBean.getShareUrl());
            shareOnFetch = false;
            ShareHelper.showShare(this,img,title, desc,link,false);
        }
    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing(true);
    }


    @Override
    public void hideProgress() {
        // Clearing loading here is the only way refresh and load-more become possible again.
        loading = false;
        refreshLayout.setRefreshing(false);

    }

    @Override
    public void showData(HomePageVoteMode data) {
        List<HomePageVoteMode.Results> list = data.getResults();
        // Commits the requested page. For example, with page 2 shown, load-more asks for 3; if
        // that reply never comes, page stays 2 and the next load-more asks for 3 again.
        page = requestedPage;
        removeStatusView();
        // Page 1 replaces the list and later pages append. A page of 20 items turns load-more on
        // and a page of 7 turns it off. An empty later page only turns load-more off, without a
        // redraw.
        if (page == 1){
            resultList.clear();
            if (list!=null&&list.size()>0){
                resultList.addAll(list);
                if (list.size()<pageSize){
                    recyclerView.setLoadMore(false);
                }else {
                    recyclerView.setLoadMore(true);
                }
            }else {
                recyclerView.setLoadMore(false);
            }
            recyclerView.notifyDataSetChanged();
        }else {
            if (list!=null&&list.size()>0){
                resultList.addAll(list);
                if (list.size()<pageSize){
                    recyclerView.setLoadMore(false);
                }else {
                    recyclerView.setLoadMore(true);
                }

                recyclerView.notifyDataSetChanged();
            }else {
                recyclerView.setLoadMore(false);
            }

        }
    }

    @Override
    public void showSharebean(VoteShareMode bean) {
        // Stores the content for later taps and opens the share sheet only if a tap was waiting
        // for it.
        shareBean=bean;
        if (shareOnFetch){
            String img = StringUtils.getNonNUllString(shareBean.getShareLogo());
            String title = StringUtils.getNonNUllString(shareBean.getTitle());
            String desc =StringUtils.getNonNUllString(shareBean.getContent())+" ";
            String link = StringUtils.getNonNUllString(shareBean.getShareUrl());
            shareOnFetch = false;
            ShareHelper.showShare(this,img,title, desc,link,false);
        }
    }

    @Override
    public void showEmptyView() {
        // Both this and noNet show the same status fragment, with different status values.
        showStatusView(3);
    }

    @Override
    public void noNet() {
        showStatusView(2);
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is running; otherwise both counters reset to 1, so the reply
        // replaces the whole list.
        if (!loading){
            loading = true;
            page = requestedPage = 1;
            presenter.getHistoryData(page,pageSize);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_share, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onLoadMore() {
        if (!loading){
            loading = true;
            // The page number advances once that page's data arrives.
            requestedPage = page+1;
            presenter.getHistoryData(requestedPage,pageSize);
        }

    }
    /**
     * The fragment is created once and reused, and status -1 skips updating its status and tip. It
     * replaces the root container's content, and commitAllowingStateLoss lets the commit run even
     * after the activity state was saved.
     */
    private void showStatusView(int status) {
        if (statusFragment == null) {
            statusFragment = new ErrorFragment();
        }
        if (status != -1) {
            statusFragment.setStatus(status);
            statusFragment.setTextTip(getString(R.string.pullRefresh));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_vote_history_root, statusFragment).commitAllowingStateLoss();
    }

    /**
     * Called on every showData, so any status view disappears as soon as data arrives; it only
     * removes a fragment that is currently added.
     */
    private void removeStatusView() {
        if (statusFragment != null && statusFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(statusFragment).commitAllowingStateLoss();
        }
    }
}
