/*
 * Shows the user's task list as pages of 20, with a filter drop-down menu, load-more at the bottom
 * and a placeholder when there is no data or no network. Every fetch goes through
 * presenter.getTaskList with the current filter keys and page number, and the presenter answers
 * through initTaskList, noData or noNet. The loadingMore flag lets only one load or refresh run at
 * a time, and hideProgress clears it. Fields outlive the view, so a rebuilt view reuses the kept
 * list and placeholder state instead of fetching again. An event-bus subscription, registered when
 * views are built and removed in onDestroy, refreshes the list on a checked BooleanTagEvent.
 */
package com.renmevex.bnzpnew.task.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.adapter.TaskFilterMenuAdapter;
import com.renmevex.bnzpnew.task.adapter.TaskRecyclerAdapter;
import com.renmevex.bnzpnew.task.contract.TaskListContract;
import com.renmevex.bnzpnew.task.entity.FilterUrl;
import com.renmevex.bnzpnew.task.entity.TaskBean;
import com.renmevex.bnzpnew.task.entity.TaskMenuEntity;
import com.renmevex.bnzpnew.task.flag.BooleanTagEvent;
import com.renmevex.bnzpnew.task.presenter.TaskListPresenter;
import com.obdatix.common.component.AutoAndVpSwipeRefreshLayout;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.component.WrapLinearLayoutManager;
import com.obdatix.common.component.dropmenu.DropDownMenu;
import com.obdatix.common.component.dropmenu.FilterListeners;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.quanovan.qeventbus.EventBusProvider;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务列表
 */
public class TaskListFragment extends AbsFragment<TaskListContract.TaskListPresenter> implements LoadMoreRecyclerView.OnLoadMoreListener
        , FilterListeners.OnFilterDoneListener, TaskListContract.TaskListView,Consumer {

    private RelativeLayout nullDataLayout;
    private ImageView nullDataImage;
    private TextView addButton;
    private TextView nullDataText;

    private TaskRecyclerAdapter taskAdapter;
    private LoadMoreRecyclerView recyclerView;
    private WrapLinearLayoutManager layoutManager;
    //空数据布局重建时恢复的可见状态
    private int emptyVisibility = View.GONE;
    //默认 下标从1开始
    private int pageNum = 1;
    //一页数据
    private int pageSize = 20;

    private List<TaskBean> taskList;

    private DropDownMenu dropDownMenu;

    //是否正在加载中
    private boolean loadingMore = false;
    /**
     * Set after the first initViews, so a later rebuild of the view keeps taskList and skips the
     * first fetch.
     */
    private boolean initialized;
    /**
     * Filter keys copied from FilterUrl in onFilterDone; both are 0 until a filter is chosen.
     */
    private int rightKey;
    private int sortKey;
    private AutoAndVpSwipeRefreshLayout swipeRefreshLayout;

    public static TaskListFragment newInstance() {
        TaskListFragment fragment = new TaskListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public TaskListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.task_fragment_task_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusProvider.getEventBus().unregister(this,getClass().getSimpleName());
    }

    private void initViews(View view) {
        if (getContext() instanceof TaskHomeActivity){
            // The refresh spinner lives in the host activity, so it is only found when the host is
            // TaskHomeActivity.
            swipeRefreshLayout = ((TaskHomeActivity) getActivity()).getSwipeRefreshLayout();
        }
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.rv_task_common);
        nullDataLayout = (RelativeLayout) view.findViewById(R.id.lay_null_data);
        nullDataImage = (ImageView) view.findViewById(R.id.null_data_img);
        addButton = (TextView) view.findViewById(R.id.add_button);
        nullDataText = (TextView) view.findViewById(R.id.nulldata);
        dropDownMenu = (DropDownMenu) view.findViewById(R.id.drop_menu);
        layoutManager = new WrapLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        if (!initialized) {
            taskList = new ArrayList<>();
            nullDataLayout.setVisibility(View.GONE);
        } else {
            nullDataLayout.setVisibility(emptyVisibility);
        }
        taskAdapter = new TaskRecyclerAdapter(getContext(), taskList);
        recyclerView.setAdapter(taskAdapter);
        // A full list means more pages may exist. For example, after two pages, 40 items equals 20
        // * 2, so load-more stays on; with 35 items the last page was partly filled, so it is
        // turned off.
        if (taskList.size() == pageSize * pageNum) {
            recyclerView.setLoadMore(true);
        } else {
            recyclerView.setLoadMore(false);
        }
        recyclerView.setOnLoadMoreListener(this);
        addButton.setOnClickListener(new TaskListClickListener(this));
        new TaskListPresenter(this);
        if (!initialized) {
            presenter.getTaskList(rightKey, sortKey, pageNum, pageSize);
            presenter.getClassify();
        }
        initialized = true;


        EventBusProvider.getEventBus().register(this,getClass().getSimpleName());
    }

    final void onRefreshClick(View v) {
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // The flag blocks repeated scroll triggers until hideProgress clears it. pageNum is raised
        // before the request so that initTaskList appends the results rather than replacing the
        // list.
        if (!loadingMore) {
            loadingMore = true;
            pageNum++;
            presenter.getTaskList(rightKey, sortKey, pageNum, pageSize);
        }
    }

    public void onRefresh() {
        if (!loadingMore) {
            // The presenter is only built in initViews, so an event that arrives before the view
            // exists does nothing.
            if (presenter != null){
                loadingMore = true;
                // Going back to page 1 makes initTaskList clear the list and replace it with the
                // new results.
                pageNum = 1;
                presenter.getTaskList(rightKey, sortKey, pageNum, pageSize);
            }
        }
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
        loadingMore = false;
    }

    @Override
    public void initTaskList(List<TaskBean> beanList, boolean lastPage) {
        nullDataLayout.setVisibility(View.GONE);
        emptyVisibility = View.GONE;
        // On page 1 the list and the adapter's shown data are replaced; on later pages results are
        // appended. In both cases lastPage turns load-more off.
        if (pageNum == 1) {
            taskList.clear();
            taskAdapter.clearShowData();
            if (lastPage) {
                recyclerView.setLoadMore(false);
            } else {
                recyclerView.setLoadMore(true);
            }
            taskList.addAll(beanList);
            recyclerView.notifyDataSetChanged();
        } else {
            if (lastPage) {
                recyclerView.setLoadMore(false);
            } else {
                recyclerView.setLoadMore(true);
            }
            taskList.addAll(beanList);
            recyclerView.notifyDataSetChanged();
        }
    }

    @Override
    public void noNet() {
        if (getActivity() != null) {
            nullDataLayout.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            nullDataText.setText(getString(R.string.net_work_msg));
            nullDataImage.setImageResource(R.drawable.no_connect_img);
            emptyVisibility = View.VISIBLE;
            taskList.clear();
            pageNum = 1;
            recyclerView.setLoadMore(false);
            // onComplete does not follow an error, so the pending load is ended here; otherwise
            // the refresh button shown above would be ignored.
            hideProgress();
            recyclerView.notifyDataSetChanged();
        }
    }

    @Override
    public void noData() {
        // An empty first page shows the placeholder without the add button. An empty later page
        // only stops further load-more and leaves the existing items.
        if (pageNum == 1) {
            taskList.clear();
            taskAdapter.clearShowData();
            recyclerView.notifyDataSetChanged();
            nullDataLayout.setVisibility(View.VISIBLE);
            emptyVisibility = View.VISIBLE;
            addButton.setVisibility(View.GONE);
            nullDataText.setText(getString(R.string.no_data));
            nullDataImage.setImageResource(R.drawable.no_sign_img);
        } else {
            recyclerView.setLoadMore(false);
        }
    }

    @Override
    public void initMenu(List<TaskMenuEntity> taskMenuEntities) {
        // The two titles head the type-filter menu and the sort menu built by the adapter.
        String[] menuTitles = {"全部类型", "默认排序"};
        dropDownMenu.setMenuAdapter(new TaskFilterMenuAdapter(getContext(), menuTitles, taskMenuEntities, this));
    }

    @Override
    public void accept(Object o) throws Exception {
        // Only a checked BooleanTagEvent triggers a refresh; other bus objects are ignored.
        if (o instanceof BooleanTagEvent){
            if (((BooleanTagEvent) o).checked){
                onRefresh();
            }
        }
    }

    @Override
    public void onFilterDone(int menuPosition, String positionTitle, String urlValue) {
        // The keys are read from the FilterUrl singleton, not from the parameters. Resetting
        // pageNum makes the response replace the list instead of appending to it.
        pageNum = 1;
        dropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
        rightKey = FilterUrl.instance().doubleListRightKey;
        sortKey = FilterUrl.instance().sortKey;
        presenter.getTaskList(rightKey, sortKey, pageNum, pageSize);
        dropDownMenu.close();
    }

}
