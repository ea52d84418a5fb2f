/*
 * Shows the user's credit score page: a dashboard dial, name, level text, help link and task list.
 * The presenter loads the details and calls showDetail. initView and onNewIntent request the load
 * with true, while returning from a request started with REQUEST_CODE reloads with false.
 * showDetail stores the help url and the black flag, which the help button and the task adapter
 * read later.
 */
package com.renmevex.bnzpnew.me.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.adapter.CreditTaskAdapter;
import com.renmevex.bnzpnew.me.contract.CreditDetailContract;
import com.renmevex.bnzpnew.me.entity.CreditInfoResp;
import com.renmevex.bnzpnew.me.presenter.CreditInfoPresenter;
import com.renmevex.bnzpnew.me.widget.CreditDashboardView;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.tracking.hook.ClickTracker;

@Route(path = "/me/credit/main", name = "信用分首页")
public class CreditActivity extends AbsBackActivity<CreditDetailContract.CreditDetailPresenter> implements
        View.OnClickListener, CreditDetailContract.CreditDetailView {
    public static final int REQUEST_CODE = 110;
    private CreditDashboardView creditDashboard;
    private TextView userNameView;
    private TextView levelDescView;
    private View helpView;
    private CreditTaskAdapter taskAdapter;
    private String url;
    private RecyclerView recyclerView;
    private View contentLayout;
    /**
     * Read by the adapter through the supplier passed in initView, so each read sees the value set
     * by the latest showDetail. It is false until then.
     */
    private boolean black;

    @Override
    protected int getLayoutId() {
        return R.layout.me_credit_activity;
    }

    @Override
    protected void initView() {
        setTitle("我的信用分");
        creditDashboard = findViewById(R.id.credit_dash_board);
        userNameView = findViewById(R.id.tv_user_nick);
        levelDescView = findViewById(R.id.level_desc);
        helpView = findViewById(R.id.help);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setNestedScrollingEnabled(false);
        contentLayout = findViewById(R.id.content_layout);
        findViewById(R.id.toolbar_right_title).setOnClickListener(this);
        helpView.setOnClickListener(this);

        taskAdapter = new CreditTaskAdapter(this);
        // A lambda rather than the current value, so later changes to black reach the adapter
        // without setting it again.
        taskAdapter.setBlackState(() -> black);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(taskAdapter);

        new CreditInfoPresenter(this);
        // The first load passes true, the same value onNewIntent uses; the return from
        // REQUEST_CODE passes false.
        presenter.performDetail(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.performDetail(true);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (v.getId() == R.id.toolbar_right_title) {
            RouteNavigator.newInstance("/me/credit/list").navigation(this);
        } else if (v.getId() == R.id.help && !TextUtils.isEmpty(url)) {
            RouteConfig.WebRoutes.routeToBaseWebActivity(this, url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE (110) reload the details, whatever the result code.
        if (requestCode == REQUEST_CODE) {
            presenter.performDetail(false);
        }
    }

    @Override
    public void showDetail(CreditInfoResp resp, boolean animation) {
        contentLayout.setVisibility(View.VISIBLE);
        if (animation) {
            creditDashboard.setCreditValueWithAnim(resp.getCreditScore());
        } else {
            creditDashboard.setCreditValue(resp.getCreditScore());
        }

        // A non-empty name gets a leading space, so "abc" becomes " abc" in the formatted string.
        // An empty or null name inserts "".
        userNameView.setText(getString(R.string.credit_user_name
                , TextUtils.isEmpty(resp.getUserName()) ? "" : " " + resp.getUserName()));
        levelDescView.setText(resp.getLevelDesc());
        url = resp.getUrl();
        // A null or empty task list leaves the adapter's earlier tasks in place rather than
        // clearing them.
        if (resp.getTasks() != null && resp.getTasks().size() != 0) {
            taskAdapter.updateDataSet(resp.getTasks());
        }
        black = resp.isBlack();
    }

}
