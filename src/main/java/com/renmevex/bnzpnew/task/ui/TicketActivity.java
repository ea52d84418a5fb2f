/*
 * Shows the user's tickets as a paged, pull-to-refresh list built from three stacked vlayout
 * adapters: a rules header, the tickets and a bottom item. initView attaches the presenter and
 * requests page 1; the presenter answers through showTicketList, badNet or severError, and
 * hideProgress clears the loading flag that onRefresh and onLoadMore check so requests don't
 * overlap. The page field holds the last page asked for and is overwritten by the server's
 * pageNum. A toolbar menu item opens a code-exchange dialog, and a successful exchange reloads the
 * list from page 1.
 */
package com.renmevex.bnzpnew.task.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.adapter.TicketAdapter;
import com.renmevex.bnzpnew.task.adapter.TicketBottomAdapter;
import com.renmevex.bnzpnew.task.adapter.TicketRuleAdapter;
import com.renmevex.bnzpnew.task.component.popupwindow.ExchangeCardDialog;
import com.renmevex.bnzpnew.task.component.popupwindow.TicketRulePopupWindow;
import com.renmevex.bnzpnew.task.contract.TicketExchangeContract;
import com.renmevex.bnzpnew.task.entity.TicketBean;
import com.renmevex.bnzpnew.task.entity.TicketDetailBean;
import com.renmevex.bnzpnew.task.entity.TicketListBean;
import com.renmevex.bnzpnew.task.flag.BooleanTagEvent;
import com.renmevex.bnzpnew.task.presenter.TicketExchangePresenter;
import com.obdatix.common.component.AutoSwipeRefreshLayout;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.validate.ScreenUtil2;
import com.quanovan.qeventbus.EventBusProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

/**
 * 用于个人中心-加薪券列表页面
 */
@Route(path = "/smallTask/ticket")
public class TicketActivity extends AbsActivity<TicketExchangeContract.TicketExchangePresenter> implements
        SwipeRefreshLayout.OnRefreshListener,
        LoadMoreRecyclerView.OnLoadMoreListener,
        TicketRuleAdapter.RuleClickListener,
        TicketExchangeContract.TicketExchangeView,
        ExchangeCardDialog.ExchangeCardClickListener {

    private LoadMoreRecyclerView recyclerView;
    private TextView titleView;
    private Toolbar toolbar;
    private DelegateAdapter adapter;
    /**
     * 1-based page of the latest request: onLoadMore bumps it before asking, showTicketList
     * replaces it with the server's pageNum, and the error callbacks step it back after a failed
     * later page.
     */
    private int page = 1;
    /**
     * Used both as the request size and as the divisor that decides whether another page exists.
     */
    private final int pageSize = 20;
    private TicketRuleAdapter ruleAdapter;
    /**
     * Same list object as the first page's results, which is also what TicketAdapter was built
     * with; later pages are appended here.
     */
    private List<TicketBean> tickets;
    private TicketAdapter ticketAdapter;
    private AutoSwipeRefreshLayout swipeRefreshLayout;
    private ExchangeCardDialog exchangeCardDialog;
    private TicketRulePopupWindow rulePopupWindow;
    private ErrorFragment errorFragment;
    private View emptyView;
    /**
     * Set by onRefresh and onLoadMore, cleared only in hideProgress; while true, further refresh
     * and load-more gestures are ignored.
     */
    private boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.task_activity_ticket;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rv_ticket);
        titleView = findViewById(R.id.tv_base_title);
        toolbar = findViewById(R.id.toolbar_base);
        emptyView = findViewById(R.id.view_empty_data);
        titleView.setText("我的加薪券");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(virtualLayoutManager);
        adapter = new DelegateAdapter(virtualLayoutManager);

        recyclerView.setAdapter(adapter);
        // Load-more stays off until the first response shows whether a second page exists.
        recyclerView.setLoadMore(false);
        swipeRefreshLayout = findViewById(R.id.swipe_ticket);
        swipeRefreshLayout.setColorSchemeResources(R.color.green_v46);
        // The new presenter is not kept in a local; the next line reaches it through the inherited
        // presenter field, so this must run before any presenter call.
        new TicketExchangePresenter(this);
        // Status argument 0 is sent on every request from this screen and is also what
        // TicketAdapter is built with.
        presenter.getTicketList(page, pageSize, 0);

        initToolbar();
        recyclerView.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        StatisticsUtil.simpleStatisticsAction(this, "P1030001");
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new TicketBackClickListener(this));

        toolbar.setOnMenuItemClickListener(menuItem -> {
            boolean isExchangeBtnTag;
            if (menuItem.getItemId() == R.id.menu_right) {
                // The dialog is created once and reused; its listener is set only at creation.
                if (exchangeCardDialog == null) {
                    exchangeCardDialog = new ExchangeCardDialog();
                    exchangeCardDialog.setOnExchangeCardClickListener(this);
                }
                // Input and tips are reset on every open so text from an earlier attempt is not
                // shown again.
                exchangeCardDialog.clearInputTxt();
                exchangeCardDialog.setTips("");
                // Shown by replacing the lay_root content; commitAllowingStateLoss avoids the
                // exception a plain commit raises after the activity state has been saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.lay_root, exchangeCardDialog).commitAllowingStateLoss();
                StatisticsUtil.simpleStatisticsAction(TicketActivity.this, "C1030001");
                isExchangeBtnTag = true;
            } else {
                isExchangeBtnTag = false;
            }
            // True only for the exchange item, so other menu items are reported as not handled.
            return isExchangeBtnTag;
        });
    }

    final void onBackClick(View view) {
        finish();
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        // The only place loading is cleared, so every request must end here before refresh or
        // load-more can start another.
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showTicketList(TicketListBean listBean) {
        // An empty or missing first page shows the empty view and returns before page or the
        // adapters are touched.
        if (page == 1) {
            if (listBean == null || listBean.results == null || listBean.results.isEmpty()) {
                showEmptyView();
                return;
            } else {
                hideErrorFragment();
            }
        }
        page = listBean.pageNum;
        // Example: totalCount 45 gives last 2 and mod 5, so page 2 still allows load-more and page
        // 3 turns it off; totalCount 40 gives last 2 and mod 0, so it turns off at page 2.
        int last = listBean.totalCount / pageSize;
        int mod = listBean.totalCount % pageSize;
        if ((page == last && mod == 0) || page > last) {
            recyclerView.setLoadMore(false);
        } else {
            recyclerView.setLoadMore(true);
        }
        if (page == 1) {
            // The first page rebuilds the whole stack of delegate adapters, which also drops any
            // rows from a previous load.
            adapter.clear();
            ruleAdapter = new TicketRuleAdapter();
            tickets = listBean.results;
            ticketAdapter = new TicketAdapter(listBean.results, 0);
            ruleAdapter.setOnClickRuleListener(this);
            adapter.addAdapter(ruleAdapter);
            adapter.addAdapter(ticketAdapter);
            SingleLayoutHelper helper = new SingleLayoutHelper();
            // Same last-page test as above, so the bottom item is pushed down only when every
            // ticket is already loaded.
            if ((page == last && mod == 0) || page > last) {
                // all tickets fit on one page: push the bottom item down to the screen bottom
                int sub = ScreenUtil2.getScreenHeight(this) - ScreenUtil2.dp2px(this, 89) - ScreenUtil2.dp2px(this, listBean.results.size() * 136) - ScreenUtil2.dp2px(this, 42) - ScreenUtil2.getStatusBarHeight(this) ;
                // Example: 3 tickets take 408dp; whatever screen height remains after that and the
                // other subtractions becomes the top margin, and a negative result is clamped to
                // 0.
                helper.setMarginTop(sub > 0 ? sub : 0);
            } else {
                helper.setMarginTop(0);
            }
            // Added last so the bottom item follows the tickets in the vertical layout.
            adapter.addAdapter(new TicketBottomAdapter(helper));
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        } else {
            // Later pages append to the shared list and notify only ticketAdapter, leaving the
            // header and bottom item in place.
            tickets.addAll(listBean.results);
            ticketAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showExchangeCardResult(BaseResponse<TicketDetailBean> response) {
        // Success needs both the success flag and code 4000; any other response keeps the dialog
        // open and shows the server message in its tips.
        if (response.getSuccess() && response.getCode() == 4000) {
            // Goes back to page 1 so the list is reloaded from the start after the exchange.
            page = 1;
            presenter.getTicketList(page, pageSize, 0);
            // Posted on the shared event bus for any subscriber that listens for BooleanTagEvent.
            EventBusProvider.getEventBus().post(new BooleanTagEvent(true));
            exchangeCardDialog.dismiss();
        } else {
            exchangeCardDialog.setTips(response.getMsg());
        }
    }

    private void showEmptyView() {
        // The empty state keeps only the rules header, so the rules popup stays reachable with no
        // tickets.
        recyclerView.setLoadMore(false);
        adapter.clear();
        ruleAdapter = new TicketRuleAdapter();
        ruleAdapter.setOnClickRuleListener(this);
        adapter.addAdapter(ruleAdapter);
        adapter.notifyDataSetChanged();

        emptyView.setVisibility(View.VISIBLE);
        ((TextView) emptyView.findViewById(R.id.tv_buy_ticket)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The URL stored through DBUtil goes to getExchangeTask with a null first
                // argument; the null check skips the request if no presenter is attached.
                String oauth = DBUtil.getSalaryTicketUrl(TicketActivity.this);
                if (presenter != null) {
                    presenter.getExchangeTask(null, oauth);
                }
            }
        });
        emptyView.findViewById(R.id.tv_ticket_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Opens the ticket history screen, where used and expired tickets are listed.
                RouteConfig.SmallTaskRoutes.routerToTicketHistory(v.getContext());
                StatisticsUtil.simpleStatisticsAction(v.getContext(), "C1030003");
            }
        });
    }

    @Override
    public void badNet() {
        // A first-page failure shows the error fragment with status 2; a failed later page steps
        // page back so the next load-more asks for the same page again.
        if (page == 1) {
            hideProgress();
            showErrorFragment(2);
        } else {
            page--;
            hideProgress();
        }
    }

    @Override
    public void severError() {
        // Same handling as badNet, but the error fragment gets status 1.
        if (page == 1) {
            hideProgress();
            showErrorFragment(1);
        } else {
            page--;
            hideProgress();
        }
    }

    @Override
    public void showDuiBa(String urls) {
        // Only a non-empty string starting with http is opened in the web activity; anything else
        // is ignored without feedback.
        if (!TextUtils.isEmpty(urls)
                && (urls.startsWith("http") || urls.startsWith("https"))) {
            RouteConfig.WebRoutes.routeToBaseWebActivity(this, urls);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_right, menu);
        // The item title is set in code rather than taken from the shared menu resource.
        menu.findItem(R.id.menu_right).setTitle("兑换码");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onExchangeCardClick(String cardNo) {
        presenter.exchangeTicket(cardNo);
    }


    @Override
    public void onLoadMore() {
        // Ignored while a request is running; page is bumped before the request so showTicketList
        // and the error callbacks see the page being loaded.
        if (!loading) {
            loading = true;
            page++;
            presenter.getTicketList(page, pageSize, 0);
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1, which makes showTicketList rebuild the adapters rather than append.
        if (!loading) {
            loading = true;
            page = 1;
            presenter.getTicketList(page, pageSize, 0);
        }
    }

    @Override
    public void onClickRule() {
        // The popup is created on first use and then reused, shown anchored to the bottom of the
        // refresh layout.
        if (rulePopupWindow == null) {
            rulePopupWindow = new TicketRulePopupWindow(this);
        }
        rulePopupWindow.showAtLocation(swipeRefreshLayout, Gravity.BOTTOM, 0, 0);
        StatisticsUtil.simpleStatisticsAction(this, "C1030002");
    }

    private void showErrorFragment(int status) {
        // A single ErrorFragment is reused; its status and pull-to-refresh tip are set again
        // before each show.
        if (errorFragment == null) {
            errorFragment = new ErrorFragment();
        }
        errorFragment.setStatus(status);
        errorFragment.setTextTip(getString(R.string.pullRefresh));
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_root, errorFragment).commitAllowingStateLoss();
    }

    private void hideErrorFragment() {
        // Removes it only when it is currently added, so calling this with no error shown does
        // nothing.
        if (errorFragment != null && errorFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
        }
    }
}
