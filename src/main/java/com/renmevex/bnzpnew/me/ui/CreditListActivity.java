package com.renmevex.bnzpnew.me.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.adapter.CreditDetailAdapter;
import com.renmevex.bnzpnew.me.contract.CreditListContract;
import com.renmevex.bnzpnew.me.entity.CreditListResp;
import com.renmevex.bnzpnew.me.presenter.CreditListPresenterImpl;
import com.obdatix.lib.base.mvp.AbsBackActivity;

import java.util.List;

/**
 * The credit score records, newest as the server sends them; pulling down reloads them.
 */
@Route(path = "/me/credit/list", name = "信用分明细")
public class CreditListActivity extends AbsBackActivity<CreditListContract.CreditListPresenter>
        implements CreditListContract.CreditListView {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private CreditDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.me_credit_list_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_credit_list_title);
        new CreditListPresenterImpl(this);
        refreshLayout = findViewById(R.id.srl_credit);
        recyclerView = findViewById(R.id.rv_credit);
        emptyView = findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreditDetailAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(RefreshLoadListener.create(presenter));
        refreshLayout.setRefreshing(true);
        presenter.performLoad();
    }

    @Override
    public void showList(List<CreditListResp> list) {
        refreshLayout.setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.updateDataSet(list);
    }

    @Override
    public void showEmpty() {
        refreshLayout.setRefreshing(false);
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        refreshLayout.setRefreshing(false);
    }
}
