/*
 * Pages through tickets of one status, read from the fragment arguments, with pull-to-refresh and
 * load-more. onViewCreated builds an adapter over a list the fragment owns and asks the presenter
 * for page 1; showTicket fills that list in place, replacing it on page 1 and appending later
 * pages, while badNet and severError either show an ErrorFragment or step page back. The loading
 * flag, cleared only in hideProgress, stops onRefresh and onLoadMore from overlapping requests.
 */
package com.renmevex.bnzpnew.task.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.adapter.TicketAdapter;
import com.renmevex.bnzpnew.task.contract.TicketListContract;
import com.renmevex.bnzpnew.task.entity.TicketBean;
import com.renmevex.bnzpnew.task.entity.TicketListBean;
import com.renmevex.bnzpnew.task.presenter.TicketListPresenter;
import com.obdatix.common.component.AutoSwipeRefreshLayout;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.component.WrapLinearLayoutManager;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.lib.base.mvp.AbsFragment;

import java.util.ArrayList;
import java.util.List;

public class TicketListFragment extends AbsFragment<TicketListContract.TicketListPresenter> implements SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnLoadMoreListener, TicketListContract.TicketListView {
    /**
     * Argument key for the ticket status; newInstance writes it and onViewCreated reads it.
     */
    public static final String STATUS = "status";
    private LoadMoreRecyclerView recyclerView;
    private TicketAdapter adapter;
    private int page = 1;
    /**
     * Used as the request size and as the divisor in the last-page test in showTicket.
     */
    private int pageSize = 20;
    /**
     * Created once in onViewCreated and given to the adapter; every later change is made on this
     * same object.
     */
    private List<TicketBean> tickets;
    private AutoSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts false; set by onRefresh and onLoadMore and cleared in hideProgress.
     */
    private boolean loading;
    /**
     * Ticket status sent with every request and given to the adapter.
     */
    private int status;
    private ErrorFragment errorFragment;

    public TicketListFragment() {

    }

    /**
     * The fragment should be created through this method, since onViewCreated reads the arguments
     * without a null check.
     */
    public static TicketListFragment newInstance(int status) {
        TicketListFragment ticketListFragment = new TicketListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, status);
        ticketListFragment.setArguments(bundle);
        return ticketListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.task_fragment_ticket_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_ticket_list);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        tickets = new ArrayList<>();
        new TicketListPresenter(this);
        // Read after the presenter is created but before the adapter, which needs the status.
        status = getArguments().getInt(STATUS);
        adapter = new TicketAdapter(tickets, status);


        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = view.findViewById(R.id.swipe_ticket_his);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        // Load-more stays off until the first response shows whether another page exists.
        recyclerView.setLoadMore(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.green_v46);
        // First request for page 1 with this fragment's status.
        presenter.getTicketList(page, pageSize, status);
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        // The only place loading is cleared, so refresh and load-more are blocked until a request
        // reaches here.
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showTicket(TicketListBean listBean) {
        // An empty or missing first page shows the error fragment with status 3 and returns before
        // page or the list change.
        if (page == 1) {
            if (listBean == null || listBean.results == null || listBean.results.isEmpty()) {
                showErrorFragment(3);
                return;
            } else {
                hideErrorFragment();
            }
        }
        // Example: totalCount 45 gives last 2 and mod 5, so load-more stays on at page 2 and goes
        // off at page 3; totalCount 40 turns it off at page 2.
        page = listBean.pageNum;
        int last = listBean.totalCount / pageSize;
        int mod = listBean.totalCount % pageSize;
        if ((page == last && mod == 0) || page > last) {
            recyclerView.setLoadMore(false);
        } else {
            recyclerView.setLoadMore(true);
        }
        if (page == 1) {
            // Cleared and refilled in place because the adapter holds this same list object.
            tickets.clear();
            tickets.addAll(listBean.results);
            adapter.notifyDataSetChanged();
        } else {
            // Example: with 20 rows shown and a second page of 20, the new rows are reported as
            // inserted at index 20 with count 20.
            int index = tickets.size();
            tickets.addAll(listBean.results);
            adapter.notifyItemRangeInserted(index, listBean.results.size());
        }
    }

    @Override
    public void badNet() {
        // A first-page failure shows status 2; a failed later page steps page back so the next
        // load-more retries the same page.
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
        // Same handling as badNet, with error status 1.
        if (page == 1) {
            hideProgress();
            showErrorFragment(1);
        } else {
            page--;
            hideProgress();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes showTicket replace the list instead of appending.
        if (!loading) {
            loading = true;
            page = 1;
            presenter.getTicketList(page, pageSize, status);
        }
    }

    @Override
    public void onLoadMore() {
        // Page is bumped before the request so the error callbacks can undo it if the request
        // fails.
        if (!loading) {
            loading = true;
            page++;
            presenter.getTicketList(page, pageSize, status);
        }
    }

    /**
     * This status parameter is the error status for ErrorFragment and shadows the ticket status
     * field.
     */
    private void showErrorFragment(int status) {
        if (errorFragment == null) {
            errorFragment = new ErrorFragment();
        }
        errorFragment.setStatus(status);
        errorFragment.setTextTip(getString(R.string.pullRefresh));
        // Uses the child fragment manager because the error view sits inside this fragment's
        // layout; commitAllowingStateLoss avoids the exception after state is saved.
        getChildFragmentManager().beginTransaction().replace(R.id.lay_root, errorFragment).commitAllowingStateLoss();
    }

    private void hideErrorFragment() {
        if (errorFragment != null && errorFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
        }
    }
}
