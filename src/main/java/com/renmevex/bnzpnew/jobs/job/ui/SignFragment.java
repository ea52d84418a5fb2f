/*
 * Shows one tab of part-time application records, filtered by the signType argument, as a paged
 * list with pull-to-refresh and load-more. loadSignList is the single entry for loading: it shows
 * the logged-out state, the offline state, or the list, and in the last case asks the presenter
 * for page pageNum. Results come back in onGetSignJobList, which replaces the rows for page 1 and
 * appends them for later pages. The "UPDATE_SIGN_FRAGMENT_DATA" broadcast, pull-to-refresh, the
 * retry button and a filter change all reset to page 1 and reload. A long press opens a delete
 * dialog; the presenter does the deletion and calls back onDeletepartJob to drop the row. Only the
 * "all" tab gets a time-range filter, whose key is sent with every request.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.SignAdapter;
import com.renmevex.bnzpnew.jobs.job.component.SignFilterView;
import com.renmevex.bnzpnew.jobs.job.contract.SignContract;
import com.renmevex.bnzpnew.jobs.job.dialog.QTSimpleDialog;
import com.renmevex.bnzpnew.jobs.job.entity.ComplainInfoResp;
import com.renmevex.bnzpnew.jobs.job.entity.FilterData;
import com.renmevex.bnzpnew.jobs.job.entity.SignBean;
import com.renmevex.bnzpnew.jobs.job.entity.SignListBean;
import com.renmevex.bnzpnew.jobs.job.popup.WorkDetailViewUtils;
import com.renmevex.bnzpnew.jobs.job.presenter.SignPresenter;
import com.obdatix.common.component.LoadMoreSwipeRefreshLayout;
import com.obdatix.common.entity.KVBean;
import com.obdatix.common.util.CustomerServiceHelper;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.mobile.qtsui.dialog.QtsDialog;
import com.obdatix.mobile.qtsui.layout.QtsEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SignFragment extends AbsFragment<SignContract.Presenter> implements SignContract.SignListView {

    private ListView listView;
    private LoadMoreSwipeRefreshLayout refreshLayout;
    private QtsEmptyView emptyView;
    private View defaultView;
    private SignAdapter adapter;
    private QTSimpleDialog deleteDialog;
    private UpdateReceiver receiver;
    /**
     * pageNum is 1-based: refresh resets it to 1 and load-more increments it. onGetSignJobList
     * reads it to decide between replacing and appending rows.
     */
    private int pageNum = 1, pageSize = 10;
    private Context context;
    private SignFilterView filterView;
    private View rootView;
    /**
     * Null until the user picks a time filter; after that it holds "0" to "3" and goes as the last
     * argument of every list request.
     */
    private String sortKey;
    /**
     * Replaced in onCreate by the "signType" argument, for example "onGoing".
     */
    private String signType = "";

    //内部类
    class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast reloads from the first page, so the rows are replaced rather
            // than appended.
            pageNum = 1;
            loadSignList();
        }
    }

    public static SignFragment newInstance(String type) {
        SignFragment fragment = new SignFragment();
        Bundle bundle = new Bundle();
        // Kept in the fragment arguments, which are also handed unchanged to SignPresenter in
        // onCreateView.
        bundle.putString("signType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is assigned in onAttach, onCreate and onStart; onAttach is the first of these,
        // so it is set before any view code uses it.
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            signType = bundle.getString("signType");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so the presenter and the views are set up only once even
        // when the pager recreates this fragment's view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.base_list_layout, container, false);
            new SignPresenter(this, getArguments());
            initViews(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned again; otherwise adding it would throw
            // IllegalStateException.
            parent.removeView(rootView);
        }
        if ((adapter == null || adapter.getCount() == 0)) {
            // Loads automatically only when there are no rows yet. The spinner is posted so that
            // it is set after the layout is attached.
            refreshLayout.post(() -> refreshLayout.setRefreshing(true));
            loadSignList();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered once per fragment instance on the first resume and removed in onDestroy.
        if (receiver == null) {
            receiver = new UpdateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("UPDATE_SIGN_FRAGMENT_DATA");
            context.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        context = getActivity();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver was never registered, for example when
        // onResume never ran, so that failure is caught and logged.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            Log.e("unrigister","广播未注册");
        }
    }

    @Override
    public void showComplainDialog(int from, @NotNull ComplainInfoResp resp) {
        // 0 投诉成功 1 投诉成立 2投诉不成立
        switch (from) {
            // For the "SURCHARGE" classification, the positive button copies resp.getContact() and
            // shows a toast without closing the dialog. Other classifications get a plain
            // acknowledge button. A from value outside 0 to 2 shows nothing.
            case 0:
                if ("SURCHARGE".equals(resp.getClassification())) {
                    new QtsDialog.Builder(getContext())
                            .withContent(resp.getPrompt())
                            .withTitle("投诉成功")
                            .withPositive("复制QQ")
                            .withNegative("在线客服")
                            .withOnNegativeClickListener((view, dialog) -> {
                                dialog.dismiss();
                                CustomerServiceHelper.getInstance().toMeiqia(view.getContext());
                            })
                            .withOnPositiveClickListener((view, dialog) -> {
                                WorkDetailViewUtils.CopyToClipboard(view.getContext(), resp.getContact());
                                ToastUtils.showShortStr("复制成功");
                            })
                            .show();
                } else {
                    new QtsDialog.Builder(getContext())
                            .withContent(resp.getPrompt())
                            .withTitle("投诉成功")
                            .withPositive("知道了")
                            .withNegative("在线客服")
                            .withOnNegativeClickListener((view, dialog) -> {
                                dialog.dismiss();
                                CustomerServiceHelper.getInstance().toMeiqia(view.getContext());
                            })
                            .show();
                }
                break;
            case 1:
                new QtsDialog.Builder(getContext())
                        .withContent(resp.getPrompt())
                        .withTitle("投诉成立")
                        .withPositive("知道了")
                        .withNegative("在线客服")
                        .withOnNegativeClickListener((view, dialog) -> {
                            dialog.dismiss();
                            CustomerServiceHelper.getInstance().toMeiqia(view.getContext());
                        })
                        .withOnPositiveClickListener((view, dialog) -> {

                        })
                        .show();
                break;
            case 2:
                new QtsDialog.Builder(getContext())
                        .withContent(resp.getPrompt())
                        .withTitle("投诉不成立")
                        .withPositive("知道了")
                        .withNegative("在线客服")
                        .withOnNegativeClickListener((view, dialog) -> {
                            dialog.dismiss();
                            CustomerServiceHelper.getInstance().toMeiqia(view.getContext());
                        })
                        .withOnPositiveClickListener((view, dialog) -> {

                        })
                        .show();
                break;
        }
    }
    private void initViews(View rootView) {
        listView = rootView.findViewById(R.id.base_list);
        // The empty header shifts every list position by one. That is why item lookups go through
        // parent.getAdapter(), which returns null for the header, and why onDeleteConfirm
        // subtracts the header count.
        listView.addHeaderView(new ViewStub(context));
        listView.setDividerHeight(ScreenUtil2.dp2px(context, 8));
        defaultView = rootView.findViewById(R.id.default_view);
        emptyView = rootView.findViewById(R.id.empty);
        // Needs the presenter field that the SignPresenter constructor call in onCreateView
        // arranges just before initViews.
        adapter = new SignAdapter(getActivity(), presenter);

        listView.setOnItemClickListener(SignFragment.this::onItemClick);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            loadSignList();
        });
        refreshLayout.setOnLoadListener(() -> {
            pageNum++;
            loadSignList();
        });
        // Only the tab created with "all" shows the time filter.
        if ("all".equals(signType)) {
            initFilter(rootView);
        }
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            // Same null-safe lookup as onItemClick, so a long press on the header row is ignored.
            SignBean data = (SignBean) parent.getAdapter().getItem(position);
            if (data != null) {
                showDeleteDialog(position, data);
            }
            // Returning true consumes the long press, so no item click follows it.
            return true;
        });
        listView.setAdapter(adapter);
    }

    /**
     * 点击事件
     */
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final SignBean record = (SignBean) parent.getAdapter().getItem(position);
        if (record != null) {
            Bundle bundle = new Bundle();
            // The detail screen gets both the id and the whole record.
            bundle.putLong("partJobApplyId", record.getPartJobApplyId());
            bundle.putSerializable("SignBean", record);
            RouteNavigator.newInstance("/jobs/sign_detail").withBundle(bundle).navigation(context);
        }

    }

    private void initFilter(View rootView) {
        // 初始化筛选组件相关参数
        rootView.findViewById(R.id.refresh_root).setPadding(0, ScreenUtil2.dp2px(getContext(), 45), 0, 0);
        filterView = rootView.findViewById(R.id.real_filterView);
        FilterData filterData = new FilterData();
        List<KVBean> sorts = new ArrayList<>();
        sorts.add(new KVBean("0", "全部时间"));
        sorts.add(new KVBean("1", "近7天"));
        sorts.add(new KVBean("2", "近1个月"));
        sorts.add(new KVBean("3", "近3个月"));
        filterData.setSorts(sorts);
        filterView.setFilterData(getActivity(), filterData);
        filterView.setVisibility(View.VISIBLE);
        filterView.setOnFilterClickListener(index -> {
            filterView.show(index);
        });
        filterView.setOnItemSortClickListener((bean, index) -> {
            // For example, choosing "近7天" sets key "1", then the list scrolls to the top and
            // reloads page 1 with that key.
            sortKey = bean.getKey();
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }
            listView.smoothScrollToPosition(0);
            pageNum = 1;
            loadSignList();
        });
    }

    private void showDeleteDialog(int position, SignBean data) {
        // The dialog is built once and reused, but the listeners are set again on every show so
        // they see this long press's position and data.
        if (deleteDialog == null) {
            deleteDialog = new QTSimpleDialog(context);
            deleteDialog.setTitle("\n确定删除报名单?");
            deleteDialog.setMsg("删除之后将永远不可恢复\n");
        }
        deleteDialog.show();
        deleteDialog.setClickListener((dialog, which) -> onDeleteCancel(dialog, which), (dialog, which) -> onDeleteConfirm(position, data, dialog, which));

    }

    /**
     * 取消删除报名单
     */
    void onDeleteCancel(DialogInterface dialog, int which) {
        deleteDialog.dismiss();
    }

    /**
     * 删除单个报名
     */
    void onDeleteConfirm(int position, SignBean data, DialogInterface dialog, int which) {
        // The list position counts the header. For example, a long press on the first record gives
        // position 1, the header count is 1, so pos 0 goes to the presenter and later to
        // onDeletepartJob.
        int pos = position - listView.getHeaderViewsCount();
        presenter.deletepartJob(data, pos);
        deleteDialog.dismiss();
    }


    private void loadSignList() {
        if (LogoutChecker.isLogout(context)) {
            // When the user is logged out, any rows already shown are cleared before the login
            // prompt appears.
            if (adapter != null && adapter.getCount() > 0) {
                adapter.setmList(null);
            }

            showNoLoginState();
        } else if (!NetworkUtil2.isNetWork(context)) {
            netNull();

        } else {

            showContent();
            // signType, sortKey and the current page go to the presenter, with an empty string as
            // the fourth argument. The answer arrives in onGetSignJobList.
            presenter.getSignJobList(pageNum, pageSize, signType, "", sortKey);

        }
    }

    private void showNoLoginState() {
        emptyView.setTitle(getString(R.string.no_login));
        emptyView.setButtonText("立即登录");
        emptyView.showButton(true);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        refreshLayout.setVisibility(View.GONE);
        emptyView.setImage(R.drawable.no_login_img);
        defaultView.setVisibility(View.VISIBLE);
        // The whole empty view acts as the login button while this state is shown.
        emptyView.setOnClickListener(this::onLoginClick);
    }

    /**
     * 点击登录
     */
    void onLoginClick(View v) {
        toLogin();
    }

    @Override
    public void netNull() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        refreshLayout.setVisibility(View.GONE);
        emptyView.setImage(R.drawable.no_connect_img);
        emptyView.setTitle("");
        emptyView.setButtonText("加载失败，再试试");
        emptyView.showButton(true);
        defaultView.setVisibility(View.VISIBLE);
        // The same empty view is now wired to retry, replacing any login click set earlier.
        emptyView.setOnClickListener(this::onRetryClick);
    }

    /**
     * 点击重试
     */
    void onRetryClick(View v) {
        refreshLayout.setRefreshing(true);
        loadSignList();
    }

    public void toLogin() {
        RouteNavigator.newInstance("/me/login").navigation(context);
    }

    private void showEmptyState() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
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

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Stops whichever spinner is running, the pull-to-refresh or the load-more one.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.setLoading(false);
        }
    }

    @Override
    public void onGetSignJobList(@NotNull SignListBean resp) {
        //数据回显处理
        List<SignBean> list = resp.getResults();
        // A non-empty page is shown. Page 1 replaces the rows and later pages append, and hasNext
        // decides whether load-more stays enabled.
        if (list != null && list.size() != 0) {
            listView.setVisibility(View.VISIBLE);
            if (pageNum == 1) {
                adapter.setmList(list);
            } else {
                adapter.addList(list);
            }
            if (resp.isHasNext()) {
                refreshLayout.setPullLoadEnable(true);
            } else {
                refreshLayout.setPullLoadEnable(false);
            }
        } else {
            refreshLayout.setPullLoadEnable(false);
            if (pageNum == 1) {
                // An empty first page on the "all" tab with a nonzero advance-apply count returns
                // here, so the empty state is not shown and the current rows stay.
                if (resp.getPartJobAdvanceApplyCount() != 0 && signType.equals("all")) {
                    return;
                }
                showEmptyState();
                adapter.clear();
            } else {
                // Load-more can return after the fragment is detached, so the "no more data" toast
                // is shown only while it is still attached.
                if (isAdded() && context != null) {
                    ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.no_more_data));
                }
            }
        }
    }

    @Override
    public void onDeletepartJob(int position) {
        // The position is already header-adjusted by onDeleteConfirm, so it indexes the adapter's
        // own list.
        adapter.removeItem(position);
    }

}
