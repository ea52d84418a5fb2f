/*
 * Shows a paged list of work entries for one tag and acts as the view for a PartJobListContract
 * presenter. initView wires pull-to-refresh to presenter.refresh and scroll-to-end to
 * presenter.loadMore, then starts the first load with presenter.task. The presenter reports back
 * through onRequestTag, onLoadList, onLoadComplete, setPullLoadEnable, setNetError and setNoData.
 * The adapter is built on the first non-empty list, and later lists only replace its data. Empty
 * and error states swap an ErrorFragment into the swipe-refresh container.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.bean.JianzhiTagEntity;
import com.renmevex.bnzpnew.jobs.job.adapter.WorkTagAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.PartJobListContract;
import com.renmevex.bnzpnew.jobs.job.presenter.PartJobListPresenter2;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.obdatix.common.component.AutoSwipeRefreshLayout;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.entity.PushMessageBean;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

import java.util.List;
import java.util.Locale;

@Route(path = "/jobs/work_tag")
@MLinkRouter(keys = "tagJobList")
public class WorkTagActivity extends AbsBackActivity<PartJobListContract.Presenter> implements PartJobListContract.View2 {
    private AutoSwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private WorkTagAdapter adapter;
    private ErrorFragment emptyFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.job_activity_work_tag;
    }

    @Override
    protected void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The new instance is not stored here; the calls that follow go through the inherited
        // presenter field.
        new PartJobListPresenter2(this, getIntent().getExtras());
        refreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(() -> {
            presenter.refresh();
        });

        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.main_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnLoadMoreListener(() -> {
            presenter.loadMore();
        });
        // The first load starts only after both listeners are attached.
        presenter.task();
        PushMessageBean pushMessageBean = (PushMessageBean)getIntent().getSerializableExtra("PushMessageBean");
        // Runs only when the launching intent carries a PushMessageBean extra.
        if (pushMessageBean != null){
            sendPushNotification(pushMessageBean);
        }
    }

    /**
     * 发送点击通知栏消息统计
     * @param bean pushMessageBean
     */
    private void sendPushNotification(final PushMessageBean bean) {
        // Each call starts its own thread, so this send does not run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NotificationSender.getInstance().sendNotificationMsg(WorkTagActivity.this,
                        bean.getType(), String.valueOf(bean.getDataId()), bean.getPushOrderNumber());
            }
        }).start();
    }

    @Override
    public void onRequestTag(JianzhiTagEntity jianzhiTag) {
        // If the tag arrives before the first list, the adapter does not exist yet and only the
        // title is set; the adapter later receives the tag through its constructor.
        if (adapter != null && recyclerView != null) {
            adapter.setHeadImage(jianzhiTag.getImage());
            recyclerView.notifyDataSetChanged();
        }

        setTitle(jianzhiTag.getName());
    }

    @Override
    public void onLoadComplete() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * One shared tracking position is used for both the click and show events below.
     */
    TrackPositionIdEntity trackPosition = new TrackPositionIdEntity(1082L, 1001L);

    @Override
    public void onLoadList(List<WorkEntity> workList, JianzhiTagEntity jianzhiTag) {
        // A null or empty list hides the list and shows the no-data state.
        if (!CollectionUtil.isEmpty(workList)) {
            if (adapter == null) {
                adapter = new WorkTagAdapter(workList, jianzhiTag);

                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener((position, work) -> {
                    // The 0-based adapter position becomes 1-based, so position 0 is reported as
                    // 1.
                    EventStatistics.statisticPartimeJobNewEventActionC(trackPosition, position + 1, work.getPartJobId(), work.getDistance());
                    sendItemStatistic(position, work, true);
                    RouteNavigator.newInstance("/jobs/workdetail")
                            .withLong("partJobId", work.getPartJobId())
                            .withString("applySourceType", "PART_JOB_LABEL_APPLY")
                            .navigation(WorkTagActivity.this);
                });
                adapter.setOnItemShowListener((position, m) -> {
                    EventStatistics.statisticPartimeJobNewEventActionP(trackPosition, position + 1, m.getPartJobId(), m.getDistance());
                });
            } else {
                adapter.setData(workList, jianzhiTag);
                recyclerView.notifyDataSetChanged();
            }
            recyclerView.setVisibility(View.VISIBLE);
            hideEmptyView();
        } else {
            recyclerView.setVisibility(View.GONE);
            setNoData();
        }
    }

    /**
     * Builds a code from a prefix (C006 when clickHead is true, otherwise C004) followed by the
     * 1-based position padded to four digits. For example, position 4 gives C0060005. Past 9999,
     * the padded part grows beyond four digits.
     */
    private void sendItemStatistic(int position, WorkEntity work, boolean clickHead) {
        StringBuilder actionBuilder = new StringBuilder();
        if (clickHead) {
            actionBuilder.append("C006");
        } else {
            actionBuilder.append("C004");
        }
        actionBuilder.append(String.format(Locale.getDefault(), "%04d", position + 1));
        StatisticsUtil.simpleStatisticsPartJobIdAction(this, actionBuilder.toString(), work.getPartJobId());
    }

    @Override
    public void setPullLoadEnable(boolean enable) {
        recyclerView.setLoadMore(enable);
    }

    @Override
    public boolean isAdded() {
        // The view counts as attached until the activity starts finishing.
        return !isFinishing();
    }

    @Override
    public void setNetError() {
        recyclerView.setVisibility(View.GONE);
        showEmptyView(2);
    }

    @Override
    public void setNoData() {
        recyclerView.setVisibility(View.GONE);
        showEmptyView(3);
    }

    /**
     * One ErrorFragment is created and then reused. Each call replaces whatever is in the
     * swipe-refresh container, and commitAllowingStateLoss avoids the exception plain commit
     * throws once state is saved.
     */
    public void showEmptyView(int status) {
        if (null == emptyFragment) {
            emptyFragment = new ErrorFragment();
        }
        emptyFragment.setStatus(status);
        emptyFragment.setTextTip(getString(R.string.pullRefresh));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.swipe_refresh_layout, emptyFragment).commitAllowingStateLoss();
    }

    public void hideEmptyView() {
        // Does nothing if the fragment was never created or is not currently added.
        if (null != emptyFragment && emptyFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(emptyFragment).commitAllowingStateLoss();
        }
    }
}
