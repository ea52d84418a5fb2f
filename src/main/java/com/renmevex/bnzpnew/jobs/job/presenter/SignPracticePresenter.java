/*
 * Loads and shows the details of one internship application, and can open the linked internship's
 * detail page. The constructor stores the application id and, when given a push message, reports
 * it on a background thread. task() loads the detail only when the network is available. The
 * loaded detail is cached in a field that toIntern reads later, so toIntern relies on a load that
 * has reached onNext.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.InternApplyContract;
import com.renmevex.bnzpnew.jobs.job.entity.PracticeApplyDetail;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.entity.PushMessageBean;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.common.util.NetworkUtil2;

import java.util.HashMap;
import java.util.Map;

public class SignPracticePresenter extends BasePresenter<InternApplyContract.View2> implements InternApplyContract.Presenter {

    /**
     * Sent as practiceApplyId on every detail request; fixed for the presenter's life.
     */
    private long practiceApplyId;
    /**
     * Null until loadDetail's onNext runs.
     */
    private PracticeApplyDetail practiceDetail;

    public SignPracticePresenter(InternApplyContract.View2 view, long practiceApplyId, PushMessageBean bean) {
        super(view);
        this.practiceApplyId = practiceApplyId;
        if(bean != null){
            sendNotification(bean);
        }
    }

    @Override
    public void task() {
            // With no network nothing is requested and the view gets no callback.
            if (NetworkUtil2.isNetWork(view.getViewActivity())) {
                loadDetail();
        }
    }

    private void loadDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("practiceApplyId", String.valueOf(practiceApplyId));
        // Shows a loading dialog on subscribe and unwraps BaseResponse to its data before the
        // observer. In RxJava 2 a null data payload makes map fail, so it arrives at onError
        // instead of onNext.
        HttpClient2.create(JobApplyApiService.class).practiceApplyView(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showLoadingDialog("正在加载..."))
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<PracticeApplyDetail>(view.getViewActivity()) {
                    @Override
                    public void onNext(PracticeApplyDetail detail) {
                        practiceDetail = detail;
                        view.updateUi(detail);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                        // Adds a fixed connection-lost toast after the base observer's own error
                        // handling.
                        view.showToast("与服务器失去连接，请稍后重试");
                    }
                });
    }

    private void sendNotification(PushMessageBean bean){
        // The send runs on a new thread so the constructor returns without waiting. dataId is
        // turned into a string for the sender.
        new Thread(() -> {
            NotificationSender.getInstance().sendNotificationMsg(view.getViewActivity(),
                    bean.getType(), String.valueOf(bean.getDataId()),
                    bean.getPushOrderNumber());
        }).start();
    }


    @Override
    public void toIntern() {
        // Reads practiceDetail, so it needs a completed load. The nested practice id is passed as
        // a long extra named practiceId.
        RouteNavigator.newInstance("/jobs/interdetail")
                .withLong("practiceId",practiceDetail.getPractice().getPracticeId())
                .navigation(view.getViewActivity());
    }
}
