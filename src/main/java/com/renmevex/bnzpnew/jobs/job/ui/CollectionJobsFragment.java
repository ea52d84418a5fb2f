/*
 * Shows the user's saved part-time job favourites as a paged list with pull-to-refresh, load-more,
 * tap-to-open and long-press-to-delete. No separate favourite list is kept. Instead, each job bean
 * put into the adapter is given its favourite's partJobFavoriteId, so clicks and deletes read
 * everything from the adapter item at the tapped position. loadCollectList fetches page pageNum of
 * size pageSize, replacing the rows on page 1 and appending on later pages. Refresh, resume and a
 * successful delete reset pageNum to 1, and load-more advances it.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.WorkBeanAdapter;
import com.renmevex.bnzpnew.jobs.job.dialog.QTSimpleDialog;
import com.renmevex.bnzpnew.jobs.job.entity.WCollectListBean;
import com.renmevex.bnzpnew.jobs.job.entity.WorkCollectBean;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.exception.BusinessException;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.BaseFragment;
import com.obdatix.lib.qtsrouterapi.QtsRMethod;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.mobile.qtsui.recycler.TitanRecyclerView;
import com.obdatix.mobile.qtsui.recycler.divider.HorizontalDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionJobsFragment extends BaseFragment {
    /**
     * Inflated once and reused across onCreateView calls.
     */
    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TitanRecyclerView recyclerView;
    private WorkBeanAdapter jobsAdapter;
    /**
     * 1-based page to request next. Each request asks for pageSize items, which is 10.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Activity captured in onCreate, and used for dialogs, toasts, broadcasts and navigation.
     */
    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This guard makes initViews run only once per fragment instance.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.jobs_base_swip_list_layout, container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // Reloads from the first page on every resume.
        pageNum = 1;
        loadCollectList();
        super.onResume();
    }

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.base_list);
        // A long press asks for confirmation first. Positions at or past getAdapterItemCount()
        // return false, so the press is not reported as handled.
        recyclerView.setOnItemLongClickListener((parent, view, position, id) -> {
            if (jobsAdapter.getAdapterItemCount() > position) {
                QTSimpleDialog dialog = new QTSimpleDialog(context);
                dialog.setTitle("提示");
                dialog.setMsg("您确定要删除该条收藏吗？");
                dialog.show();
                // The confirm listener does not close the dialog itself. deleteFavorite dismisses
                // it after sending the request.
                dialog.setClickListener((dialog1, which) -> dialog.dismiss(), (dialog12, which) -> {
                    deleteFavorite(dialog, position);
                });
                return true;
            } else {
                return false;
            }

        });
        // Opens the job detail page with the tapped bean's partJobId. Positions beyond the
        // adapter's items are ignored.
        recyclerView.setOnItemClickListener((adapter, v, position, id) -> {
            if (jobsAdapter.getAdapterItemCount() > position) {
                RouteNavigator.newInstance("/jobs/workdetail")
                        .withLong("partJobId", jobsAdapter.getItem(position).getPartJobId())
                        .navigation(context);
            }
        });
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), com.obdatix.common.R.color.green_v46));
        // Refresh restarts from page 1, so the response replaces the rows.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            refreshList();
        });
        // Advances pageNum before loading. An empty later page only shows a toast and leaves
        // pageNum on that page.
        recyclerView.setOnLoadMoreListener(() -> {
            pageNum = pageNum + 1;
            refreshList();
        });
        // Posted so the spinner turns on once the layout is attached. The first load stops it on
        // completion or on error.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
        });
        // Created before showBadNetView and showEmptyView run, because they hand their placeholder
        // views to it.
        jobsAdapter = new WorkBeanAdapter();
        showBadNetView();
        showEmptyView();
        RecyclerView.ItemDecoration horizontalDecoration = new HorizontalDivider.Builder(getContext())
                .colorResId(R.color.qts_ui_border)
                .size(1)
                .build();
        recyclerView.addItemDecoration(horizontalDecoration);
        recyclerView.setAdapter(jobsAdapter);
    }

    private void refreshList() {
        loadCollectList();
    }


    /**
     * Placeholder shown when there are no favourites. Its button is hidden.
     */
    private void showEmptyView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.universal_default_view, recyclerView, false);
        TextView nulldata = emptyView.findViewById(R.id.nulldata);
        TextView add_button = emptyView.findViewById(R.id.add_button);
        ImageView null_data_img = emptyView.findViewById(R.id.null_data_img);
        add_button.setVisibility(View.GONE);
        nulldata.setText("还没有收藏...");
        null_data_img.setImageResource(R.drawable.no_collect);
        jobsAdapter.setEmptyView(emptyView);
    }

    /**
     * Placeholder shown after a network failure. Its button reloads whatever page pageNum
     * currently holds.
     */
    private void showBadNetView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.universal_default_view, recyclerView, false);
        TextView nulldata = emptyView.findViewById(R.id.nulldata);
        TextView add_button = emptyView.findViewById(R.id.add_button);
        ImageView null_data_img = emptyView.findViewById(R.id.null_data_img);
        add_button.setText("重新加载");
        nulldata.setText(R.string.net_work_msg);
        null_data_img.setImageResource(R.drawable.no_connect_img);
        add_button.setOnClickListener(v -> refreshList());
        jobsAdapter.setBadNetView(emptyView);
    }

    private boolean handleResponseError(BaseResponse<Object> baseResponse) {
        boolean success = baseResponse.getSuccess();
        if (!success) {
            //token失效，需要重新登录
            if (baseResponse.getErrCode() == 4004) {
                ToastUtil.showCustomizeToast(context, "用户过期,请重新登录");
                QtsRMethod.getInstance().call("clearAllUserByOver", context);
            } else if (baseResponse.getErrCode() == 4007) {//用户需要完善个人信息
                ToastUtil.showCustomizeToast(context, "请完善个人信息后再操作");
            } else if (baseResponse.getErrCode() != 4016) {
                ToastUtil.showCustomizeToast(context, baseResponse.getErrMsg() + "");
            } else {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Sends the partJobFavoriteId stored on the adapter item at position to the delete endpoint.
     * That id was copied onto the bean when its page loaded, so position must refer to a loaded
     * item.
     */
    private void deleteFavorite(DialogInterface dialog, final int position) {

        Map<String, String> header = new HashMap<>();
        header.put("partJobFavoriteId", String.valueOf(jobsAdapter.getItem(position).getPartJobFavoriteId()));
        HttpClient2.create(JobApplyApiService.class)
            .requestFavoriteDelete(header)
            .compose(new DefaultTransformer<>(getContext()))
            .compose(bindToLifecycle())
            .subscribe(new ToastObserver<BaseResponse<Object>>(getContext()) {
                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(BaseResponse<Object> data) {
                    // Notifies other screens through the broadcast, then reloads page 1 so the
                    // rows match the server after the removal.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refreshNum", true);
                    BroadcastUtil.sendBroad(context, "UPDATE_ME_FRAGMENT_DATA", bundle);
                    ToastUtil.showCustomizeToast(context, "删除成功");
                    pageNum = 1;
                    loadCollectList();

                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // Shows a retry message after the observer's own error handling has run.
                    ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.connect_server_fail_retry));

                }
            });
        // Closes the confirmation dialog as soon as the request is sent, without waiting for the
        // result.
        dialog.dismiss();
    }

    /**
     * Requests page pageNum of favourite jobs and renders it. The pageNum set by the caller
     * decides whether rows are replaced (page 1) or appended (later pages).
     */
    private void loadCollectList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));

        HttpClient2.create(JobApplyApiService.class)
            .requestFavoriteJobList(params)
            .compose(new DefaultTransformer<>(getContext()))
            .compose(bindToLifecycle())
            .doOnSubscribe(disposable -> {
                swipeRefreshLayout.post(() -> {
                    if (!swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            })
            .subscribe(new ToastObserver<BaseResponse<WCollectListBean>>(getContext()) {
                // The spinner is stopped on either terminal event, onComplete or onError.
                @Override
                public void onComplete() {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onNext(BaseResponse<WCollectListBean> data) {
                    // A missing data body clears the rows and shows the empty placeholder on any
                    // page.
                    if (null == data.getData()) {
                        if (isAdded()) {
                            jobsAdapter.setData(new ArrayList<>());
                            jobsAdapter.showEmptyView();
                        }
                    } else {
                        if (CollectionUtil.isEmpty(data.getData().getPartJobFavorites())) {
                            if (isAdded()) {
                                if (pageNum == 1) {
                                    jobsAdapter.setData(new ArrayList());
                                    jobsAdapter.showEmptyView();
                                } else {
                                    ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.no_more_data));
                                }
                            }
                        } else {
                            List partJobListBeans = new ArrayList<>();
                            for (WorkCollectBean workCollectBean : data.getData().getPartJobFavorites()) {
                                // Copies the favourite id onto the job bean so that deleteFavorite
                                // can later read it from the adapter item.
                                workCollectBean.getPartJob().setPartJobFavoriteId(workCollectBean.getPartJobFavoriteId());
                                partJobListBeans.add(workCollectBean.getPartJob());
                            }
                            if (pageNum == 1) {
                                jobsAdapter.setData(partJobListBeans);
                            } else {
                                jobsAdapter.addDataEnd(partJobListBeans);
                            }
                            int totalCount = data.getData().getTotalCount();
                            // items on the pages before the current one
                            int nextPageIndex = pageSize * (pageNum - 1);
                            // More pages remain while totalCount exceeds pageSize*(pageNum-1) plus
                            // this page's items. For example, pageNum 2 with 10 items and
                            // totalCount 20 gives 10 + 10 = 20, which is not greater, so load-more
                            // is turned off.
                            if (totalCount > (nextPageIndex + data.getData().getPartJobFavorites().size())) {
                                jobsAdapter.setHasMore(true);
                            } else {
                                jobsAdapter.setHasMore(false);
                            }
                        }
                    }
                }

                @Override
                public void onBusinessError(BusinessException exception) {
                    // Other business codes reach the default handling only when
                    // getUserVisibleHint() is true.
                    if (exception.getCode() == 4008) {//收藏列表为空，手动处理
                        // Handled like an empty first page: the rows are cleared and the empty
                        // placeholder is shown, whichever page was requested.
                        jobsAdapter.setData(new ArrayList());
                        jobsAdapter.showEmptyView();
                    } else if (getUserVisibleHint()) {
                        super.onBusinessError(exception);
                    }
                }

                @Override
                public void onBadNetError(Throwable t) {
                    // After the observer's default handling, the bad-network placeholder is shown
                    // if the fragment is still attached.
                    super.onBadNetError(t);
                    if (isAdded()) {
                        jobsAdapter.showBadNetView();
                    }
                }
            });
    }

}
