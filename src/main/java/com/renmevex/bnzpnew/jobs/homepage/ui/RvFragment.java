/*
 * Base list screen: it inflates a load-more RecyclerView inside a swipe-refresh layout with a
 * vertical layout manager, and hides the error, empty-data and add views at the start.
 * showNoNetWork and hideNoNetWork switch between the error view and the list. The error button
 * calls onRefreshFragment, an empty hook for subclasses. onCreateView must run before
 * onActivityCreated, because initViews reads the rootView it stores. The protected view fields and
 * context stay null until onActivityCreated.
 */
package com.renmevex.bnzpnew.jobs.homepage.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.component.AutoSwipeRefreshLayout;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.component.WrapLinearLayoutManager;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.lib.base.BaseFragment;
import com.quanovan.tracking.hook.ClickTracker;

public class RvFragment extends BaseFragment implements View.OnClickListener{
    /**
     * 列表视图
     */
    protected LoadMoreRecyclerView listView;
    protected WrapLinearLayoutManager layoutManager;

    protected AutoSwipeRefreshLayout refreshLayout;
    private TextView errorButton;
    private RelativeLayout defaultView;
    private TextView nullDataText;
    protected Context context;
    private TextView addButton;
    protected boolean loaded = false;
    protected RelativeLayout nullDataLayout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates a fresh view on every call, and views are looked up later in onActivityCreated.
        rootView = inflater.inflate(R.layout.fragment_rv, container,false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs before context is assigned, so it uses getActivity() directly, and
        // subclasses overriding it cannot rely on context yet.
        initViews(rootView);
        context = getActivity();
    }

    private View rootView;


    protected void initViews(View view) {
        listView = (LoadMoreRecyclerView) view.findViewById(R.id.rv_common);
        refreshLayout = (AutoSwipeRefreshLayout) view.findViewById(R.id.swipe_common);
        // The same colour resource is used as the refresh spinner colour in RecommendedFragment.
        refreshLayout.setColorSchemeResources(R.color.green_v46);
        layoutManager = new WrapLinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        defaultView = view.findViewById(R.id.default_view);
        errorButton = view.findViewById(R.id.errordata_btn);
        // The error, empty-data and add views all start hidden. In this class only showNoNetWork
        // reveals one of them, the error view.
        defaultView.setVisibility(View.GONE);
        errorButton.setText("加载失败，再试试...");
        errorButton.setOnClickListener(this);
        nullDataText = view.findViewById(R.id.nulldata);
        addButton = view.findViewById(R.id.add_button);
        addButton.setVisibility(View.GONE);
        nullDataText.setText("暂无数据");
        nullDataLayout = view.findViewById(R.id.lay_null_data);
        nullDataLayout.setVisibility(View.GONE);
    }

    public void showNoNetWork() {
        defaultView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    public void hideNoNetWork() {
        defaultView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Empty hook called by the error button. Subclasses override it to reload.
     */
    public void onRefreshFragment(){

    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Only the error button is handled. Any other view routed here is tracked and otherwise
        // ignored.
        if (v.getId() == R.id.errordata_btn) {
            onRefreshFragment();
        }
    }

    /**
     * 显示提示信息
     * @param msg
     */
    public void showToast(String msg){
        // Skips the toast once the fragment has no activity, since the toast needs one.
        if (getActivity() != null) {
            ToastUtil.showCustomizeToast(getActivity(),msg);
        }
    }
}
