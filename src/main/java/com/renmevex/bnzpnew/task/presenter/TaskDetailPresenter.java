/*
 * Runs the detail screen for one applied task. start restores taskBaseId and taskApplyId from the
 * saved bundle, then loads the detail by taskApplyId. The loaded TaskDetailBean is cached in
 * taskDetail and its taskBaseId replaces the stored one. The navigation, share, submit and
 * external-link actions read that cache afterwards. The first showShare call registers a broadcast
 * receiver that records which share target was tapped, and onDestroy unregisters it. Statistics
 * events are sent on start, on load for some statuses and on several actions.
 */
package com.renmevex.bnzpnew.task.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.api.TaskApi;
import com.renmevex.bnzpnew.task.api.TaskFlowApi;
import com.renmevex.bnzpnew.task.contract.TaskDetailContract;
import com.renmevex.bnzpnew.task.entity.TaskDetailBean;
import com.renmevex.bnzpnew.task.entity.TaskListBean;
import com.renmevex.bnzpnew.task.ui.TaskDetailActivity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.share.ShareUtil;
import com.obdatix.common.util.CustomerServiceHelper;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TaskDetailPresenter extends BasePresenter<TaskDetailContract.TaskDetailView> implements TaskDetailContract.TaskDetailPresenter {
    /**
     * Used for the detail request only; recommendations build a separate TaskApi each time.
     */
    private TaskFlowApi taskApi;
    /**
     * Both ids default to 0 and are set from the saved bundle in start. taskBaseId is also
     * overwritten by each loaded detail, while taskApplyId changes only in start.
     */
    private long taskBaseId, taskApplyId;
    /**
     * Created on the first showShare call and kept until onDestroy, so repeated shares reuse one
     * registration.
     */
    private BroadcastReceiver shareReceiver;
    /**
     * Null until a detail has loaded; the action methods read their data from it.
     */
    private TaskDetailBean taskDetail;

    public TaskDetailPresenter(TaskDetailContract.TaskDetailView view) {
        super(view);
        taskApi = HttpClient2.create(TaskFlowApi.class);
    }

    @Override
    public void start(Bundle savedInstanceState) {
        // Without a saved bundle both ids keep their current values, which for a new presenter are
        // the field defaults of 0.
        if (savedInstanceState != null){
            taskBaseId = BundleUtil.parse(savedInstanceState,"taskBaseId",0);
            taskApplyId = BundleUtil.parse(savedInstanceState,"taskApplyId",0);
        }
        getNetData();
        // This page-start event carries taskBaseId as it stands when start runs, which is the
        // value from the bundle.
        StatisticsUtil.simpleStatisticsTaskIdAction(view.getViewActivity(),"P0530001",taskBaseId);
    }

    @Override
    public void getNetData() {
        // When offline, no request is made. ToastUtils is initialised with the activity before the
        // toast is shown, and the view is switched to error state 2.
        if (! NetworkUtil2.isNetWork(view.getViewActivity())) {
            ToastUtils.init(view.getViewActivity());
            ToastUtils.showShortStr(R.string.connect_server_fail_retry);
            view.showErrorFrag(2);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The detail is looked up by the apply record id, written into the map as its decimal
        // string.
        params.put("taskApplyId",""+taskApplyId);
        taskApi.getTaskDetail(params)
                .compose(new DefaultTransformer<>(view.getActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .map(BaseResponse::getData)
                .subscribe(new BaseObserver<TaskDetailBean>(view.getViewActivity()) {
                    @Override
                    public void onNext(TaskDetailBean detail) {
                        Fragment fragment;
                        // If the view is a Fragment that is detached, not added, or has an
                        // activity that is missing, finishing or destroyed, the response is
                        // dropped without touching the view. Views of any other type always get
                        // the update.
                        if(view instanceof Fragment){
                            fragment = (Fragment)view;
                            if(fragment.isDetached() || !fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.getActivity().isDestroyed()){
                                return;
                            }
                        }
                        if (detail != null) {
                            taskDetail = detail;
                            // The response's taskBaseId replaces the stored one, so later
                            // statistics, navigation and the submit bundle use it.
                            TaskDetailPresenter.this.taskBaseId = detail.taskBaseId;
                            view.showTaskDetail(taskDetail);

                            // Statuses 30 and 50 both send the same event P0530002; any other
                            // status sends nothing.
                            if(detail.status == 30){
                                StatisticsUtil.simpleStatisticsTaskIdAction(view.getViewActivity(),"P0530002",taskBaseId);
                            }else if(detail.status == 50){
                                StatisticsUtil.simpleStatisticsTaskIdAction(view.getViewActivity(),"P0530002",taskBaseId);
                            }
                        } else {
                            // A null detail gets error state 3, distinct from state 2, which is
                            // used when offline and on request errors.
                            view.showErrorFrag(3);
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showErrorFrag(2);
                    }
                });
    }

    /**
     * 合作跳转
     */
    @Override
    public void jumpToTaskDetail() {
        // The click event is recorded only when the cached detail has status 30 or 50, the same
        // statuses that trigger the load event.
        if(taskDetail != null && (taskDetail.status == 30 || taskDetail.status == 50)){
            StatisticsUtil.simpleStatisticsTaskIdAction(view.getViewActivity(),"C0530001",taskBaseId);
        }

        // Navigation needs a loaded detail with a non-zero taskBaseId; otherwise the view shows
        // the extras error string. The bundle carries the field taskBaseId, which the load already
        // copied from this detail.
        if (this.taskDetail != null && this.taskDetail.taskBaseId != 0) {
            Intent intent = new Intent(view.getViewActivity(), TaskDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("taskBaseId", taskBaseId);
            intent.putExtras(bundle);
            view.getViewActivity().startActivity(intent);
        } else {
            view.showToast(R.string.extras_error);
        }
    }

    /**
     * 分享
     */
    @Override
    public void showShare() {
        // The share sheet offers just the two targets WECHAT and WECHAT_FRIENDS, the same strings
        // the receiver compares against.
        ArrayList<String> showPlatform = new ArrayList<>();
        showPlatform.add("WECHAT");
        showPlatform.add("WECHAT_FRIENDS");
        ShareUtil.showShare(view.getActivity(),
                taskDetail.ticketShareVO.shareLogo,
                taskDetail.ticketShareVO.shareTitle,
                taskDetail.ticketShareVO.shareContent,
                taskDetail.ticketShareVO.shareUrl,
                false, showPlatform, true,
                taskDetail.ticketShareVO.miniAppShare,
                taskDetail.taskBaseId);
        // The receiver is registered once, for the action shareClick. Each broadcast's target
        // extra selects event C1010001 or C1010002. A null or different target records nothing.
        if (shareReceiver == null) {
            shareReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String strTarget = intent.getExtras().getString("target");
                    if (strTarget != null) {
                        if ("WECHAT".equals(strTarget)) {
                            StatisticsUtil.simpleStatisticsTaskIdAction(view.getViewActivity(),"C1010001",taskDetail.taskBaseId);
                        } else if ("WECHAT_FRIENDS".equals(strTarget)) {
                            StatisticsUtil.simpleStatisticsTaskIdAction(view.getViewActivity(),"C1010002",taskDetail.taskBaseId);
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("shareClick");
            view.getActivity().registerReceiver(shareReceiver, filter);
        }
    }

    @Override
    public void onDestroy(){
        // Unregisters from view.getActivity(), the same activity used to register. The field is
        // cleared, so a later showShare registers a new receiver.
        if (shareReceiver != null) {
            view.getActivity().unregisterReceiver(shareReceiver);
            shareReceiver = null;
        }
    }

    /**
     * 跳转美洽
     */
    @Override
    public void contractService() {
        CustomerServiceHelper.getInstance().toMeiqia(view.getActivity());
    }

    /**
     * 添加提交
     */
    @Override
    public void jumpToCommit() {
        //跳转到提交合作详情
        if (this.taskDetail != null) {
            // Only a loaded detail leads to the submit route. The whole bean goes in serialized
            // form together with both ids, and 1 is passed as the navigation argument.
            Bundle bundle = new Bundle();
            bundle.putSerializable("keyTaskDetail", taskDetail);
            bundle.putLong("taskApplyId", taskApplyId);
            bundle.putLong("taskBaseId", taskBaseId);
            RouteNavigator.newInstance("/smallTask/submit")
                    .withBundle(bundle)
                    .navigation(view.getActivity(),1);
        }
    }
    /**
     * 兼职列表
     */
    @Override
    public void jumpToList() {
        // The event uses the taskBaseId currently stored, whether or not a detail has loaded.
        StatisticsUtil.simpleStatisticsTaskIdAction(view.getViewActivity(),"C0530006",taskBaseId);

        RouteConfig.SmallTaskRoutes.routerToHome(view.getViewActivity());
    }

    /**
     * 外链的跳转
     */
    @Override
    public void jumpToTaskLink() {
        // Reads externalUrl from the cached detail, so a detail must have loaded before this
        // action.
        RouteConfig.WebRoutes.routeToBaseWebActivity(view.getActivity(), taskDetail.externalUrl);
    }

    /**
     * 获取推荐接口
     * @param taskBaseId
     */
    @Override
    public void getRecommandTask(long taskBaseId) {
        // Asks for page 1 with ten items, using the taskBaseId argument rather than the stored
        // field. A new TaskApi is created on each call.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        params.put("taskBaseId",String.valueOf(taskBaseId));
        HttpClient2.create(TaskApi.class)
                .getRecommandTask(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<TaskListBean>(view.getViewActivity()) {
                    @Override
                    public void onNext(TaskListBean recommendTasks) {
                        view.showRecommendTask(recommendTasks);
                    }

                    // Empty because this request shows no progress.
                    @Override
                    public void onComplete() {

                    }
                });
    }

}
