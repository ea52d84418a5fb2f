package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.InternSignAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.InternSignContract;
import com.renmevex.bnzpnew.jobs.job.entity.InternSignBean;
import com.renmevex.bnzpnew.jobs.job.entity.InternSignListBean;
import com.renmevex.bnzpnew.jobs.job.presenter.InternSignListPresenter;
import com.obdatix.common.component.LoadMoreSwipeRefreshLayout;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.mobile.qtsui.layout.QtsEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the internship applications. The type argument picks which applications the presenter
 * loads; pages of 10 are fetched from page 1, and pull to load goes on while fewer than the total
 * are shown.
 */
public class InternSignFragment extends AbsFragment<InternSignContract.Presenter> implements InternSignContract.View2 {

    private ListView listView;
    private LoadMoreSwipeRefreshLayout refreshLayout;
    private QtsEmptyView emptyView;
    private View defaultView;
    private View rootView;
    private InternSignAdapter adapter;
    private Context context;
    private int type;
    private int pageNum = 1, pageSize = 10;

    public static InternSignFragment newInstance(int type) {
        InternSignFragment fragment = new InternSignFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across ViewPager page changes; it is built and the presenter created once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.base_list_layout, container, false);
            new InternSignListPresenter(this);
            initViews(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        if (adapter.getCount() == 0) {
            refreshLayout.post(() -> refreshLayout.setRefreshing(true));
            loadInternSignList();
        }
        return rootView;
    }

    private void initViews(View rootView) {
        listView = rootView.findViewById(R.id.base_list);
        // The empty header shifts positions by one; item lookups go through parent.getAdapter().
        listView.addHeaderView(new ViewStub(context));
        listView.setDividerHeight(ScreenUtil2.dp2px(context, 8));
        defaultView = rootView.findViewById(R.id.default_view);
        emptyView = rootView.findViewById(R.id.empty);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        adapter = new InternSignAdapter(context, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new InternSignItemClickListener(this));
        refreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            loadInternSignList();
        });
        refreshLayout.setOnLoadListener(() -> {
            pageNum++;
            loadInternSignList();
        });
    }

    /**
     * 点击报名单：打开实习报名详情（按投递id）
     */
    void onSignItemClick(AdapterView<?> parent, View view, int position, long id) {
        InternSignBean record = (InternSignBean) parent.getAdapter().getItem(position);
        if (record != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("partJobApplyId", record.getPracticeApplyId());
            RouteNavigator.newInstance(RouteConfig.JobRoutes.signPracticePath).withBundle(bundle).navigation(context);
        }
    }

    private void loadInternSignList() {
        // Logged out: records are cleared and the login prompt is shown instead.
        if (LogoutChecker.isLogout(context)) {
            adapter.setInternList(new ArrayList<>());
            showNoLoginState();
        } else if (!NetworkUtil2.isNetWork(context)) {
            badNet();
        } else {
            showContent();
            presenter.getInternSignListByType(pageNum, pageSize, type);
        }
    }

    private void showNoLoginState() {
        stopRefreshing();
        emptyView.setTitle(getString(R.string.no_login));
        emptyView.setButtonText("立即登录");
        emptyView.showButton(true);
        emptyView.setImage(R.drawable.no_login_img);
        refreshLayout.setVisibility(View.GONE);
        defaultView.setVisibility(View.VISIBLE);
        emptyView.setOnClickListener(new InternSignFragmentClickListener1(this));
    }

    /**
     * 点击登录
     */
    void onLoginClick(View v) {
        RouteNavigator.newInstance("/me/login").navigation(context);
    }

    @Override
    public void badNet() {
        stopRefreshing();
        refreshLayout.setVisibility(View.GONE);
        emptyView.setImage(R.drawable.no_connect_img);
        emptyView.setTitle("");
        emptyView.setButtonText("加载失败，再试试");
        emptyView.showButton(true);
        defaultView.setVisibility(View.VISIBLE);
        emptyView.setOnClickListener(new InternSignFragmentClickListener2(this));
    }

    /**
     * 点击重试
     */
    void onRetryClick(View v) {
        refreshLayout.setRefreshing(true);
        pageNum = 1;
        loadInternSignList();
    }

    private void showEmptyState() {
        stopRefreshing();
        refreshLayout.setVisibility(View.GONE);
        emptyView.setTitle(getString(R.string.have_no_relation));
        emptyView.setImage(R.drawable.no_sign_img);
        emptyView.showButton(false);
        defaultView.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        defaultView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    private void stopRefreshing() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.setLoading(false);
        }
    }

    @Override
    public void showInterSignResult(BaseResponse<InternSignListBean> result) {
        stopRefreshing();
        InternSignListBean data = result == null ? null : result.getData();
        List<InternSignBean> list = data == null ? null : data.getResults();
        if (list != null && !list.isEmpty()) {
            if (pageNum == 1) {
                adapter.setInternList(new ArrayList<>(list));
            } else {
                adapter.addList(list);
            }
            // Loading more stays on while fewer than the reported total are shown.
            refreshLayout.setPullLoadEnable(adapter.getCount() < data.getTotalCount());
        } else {
            refreshLayout.setPullLoadEnable(false);
            if (pageNum == 1) {
                adapter.setInternList(new ArrayList<>());
                showEmptyState();
            } else if (isAdded() && context != null) {
                ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.no_more_data));
            }
        }
    }
}
