/*
 * Loads a job's details and chooses which detail screen the view shows. parseBundle must run
 * before task or getData. It takes the job id from a serialized entity, then from the partJobId or
 * id extras, plus an optional job type id, and closes the screen when neither id is set. getData
 * then requests details by job type when a type id was given, otherwise by job id. It routes the
 * reply to the perfect, volunteer, famous or normal screen, handing each one the received bundle
 * filled with the entity and both ids.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.ResultPageContract;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.quanovan.qtracker.QTracker;

import io.reactivex.Observable;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 岗位详情页请求接口，动作会转发到具体的处理模块中
 */

public class PartJobDetailPresenter extends BasePresenter<ResultPageContract.View2> implements ResultPageContract.Presenter {

    /**
     * Detail of the current job. It is set from the bundle when the screen is opened from a list,
     * and replaced by each getData reply that passes its checks.
     */
    private WorkDetailEntity workDetail;
    private boolean fromListFirstOpen;

    private long partJobId;
    private long partJobTypeId;
    /**
     * Sent with id-based detail requests; defaults to "common" when the extra is absent.
     */
    private String clickList;

    /**
     * Extras kept from parseBundle. getData writes its results into this same bundle before
     * passing it to the view.
     */
    private Bundle bundle;
    public static final int REQUEST_CODE = 10175;

    public PartJobDetailPresenter(ResultPageContract.View2 view) {
        super(view);
    }

    @Override
    public void task() {
        getData();
    }

    @Override
    public void parseBundle(Bundle bundle) {
        this.bundle = bundle;

        // Without extras there is nothing to load, so the screen closes at once.
        if (bundle == null) {
            view.showToast(view.getViewActivity().getString(R.string.extras_error));
            view.finish();
            return;
        }
        fromListFirstOpen = BundleUtil.parse(bundle, "fromListFirstOpen", false);
        // When opened from a list, the full entity comes along in the bundle; it must carry a
        // non-zero job id or the screen closes.
        if (fromListFirstOpen) {
            workDetail = (WorkDetailEntity) bundle.getSerializable("workDetailBean");
            if (workDetail == null || workDetail.getPartJobId() == 0) {
                view.showToast(view.getViewActivity().getString(R.string.extras_error));
                view.finish();
                return;
            }
            partJobId = workDetail.getPartJobId();
        }

        // Fallback order for the job id is entity, then the partJobId extra, then the id extra,
        // each step running only while the id is still 0. For example, extras holding only id=42
        // leave partJobId at 42.
        if(partJobId == 0) {
            partJobId = BundleUtil.parse(bundle, "partJobId", 0);
        }

        if(partJobId == 0) {
            partJobId = BundleUtil.parse(bundle, "id", 0);
        }

        partJobTypeId = BundleUtil.parse(bundle, "partJobTypeId", 0);

        // A job type id on its own is enough, since getData can look details up by type; the
        // screen closes only when both ids are 0.
        if (partJobId == 0 && partJobTypeId == 0) {
            view.showToast(view.getViewActivity().getString(R.string.extras_error));
            view.finish();
            return;
        }
        clickList = BundleUtil.parse(bundle, "clickList", "common");
        StatisticsUtil.simpleStatisticsPartJobIdAction(view.getViewActivity(), "P0240001", partJobId);
    }

    @Override
    public void getData() {
        // When offline, the network error state is shown and progress hidden, and no request is
        // sent.
        if (!NetworkUtil2.isNetWork(view.getViewActivity())) {
            view.showToast(view.getViewActivity().getString(R.string.net_work_msg));
            view.setNetError();
            view.hideProgress();
            return;
        }
        JobApplyApiService service = HttpClient2.create(JobApplyApiService.class);
        Observable<Response<BaseResponse<WorkDetailEntity>>> observable;
        // A non-zero job type id takes priority over the job id, so a bundle that carries both is
        // queried by type.
        if (partJobTypeId != 0) {
            Map<String, String> map = new HashMap<>();
            map.put("jobTypeId", partJobTypeId + "");
            // positionId is added only when the tracker's start position has a non-empty event id;
            // each link of the chain is null-checked first.
            if (null!= QTracker.getInstance() &&
                null !=  QTracker.getInstance().getBuilder() &&
                null != QTracker.getInstance().getBuilder().getStartPosition() &&
                !TextUtils.isEmpty(QTracker.getInstance().getBuilder().getStartPosition().getEventId())) {
                map.put("positionId",QTracker.getInstance().getBuilder().getStartPosition().getEventId());

            }
            observable = service.getDetailByStore(map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("partJobId", partJobId + "");
            map.put("clickList", clickList);
            if (null!= QTracker.getInstance() &&
                null !=  QTracker.getInstance().getBuilder() &&
                null != QTracker.getInstance().getBuilder().getStartPosition() &&
                !TextUtils.isEmpty(QTracker.getInstance().getBuilder().getStartPosition().getEventId())) {
                map.put("positionId",QTracker.getInstance().getBuilder().getStartPosition().getEventId());

            }
            observable = service.getPartJobDetail(map);
        }
        observable
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<WorkDetailEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<WorkDetailEntity> workDetailListBaseResponse) {
                        // The reply can arrive after the screen is destroyed, in which case the
                        // view is left alone.
                        if (view.isDestroy()) {
                            return;
                        }
                        if (workDetailListBaseResponse.getData() == null) {
                            view.finish();
                            return;
                        }
                        workDetail = workDetailListBaseResponse.getData();
                        if (workDetail == null) {
                            view.showToast(view.getViewActivity().getString(R.string.connect_server_fail_retry));
                            view.setNetError();
                            return;
                        } else {
                            // An entity with neither a button status nor an apply status is
                            // treated as a bad server reply, and the screen closes.
                            if (workDetail.getButtonStatus() == null && workDetail.getPartJobApplyStatus() == null) {
                                // 说明没参数
                                view.showToast("服务器参数错误");
                                view.finish();
                                return;
                            } else {
                                Bundle bundle = new Bundle();
                                // Reuses the bundle from parseBundle so its other extras reach the
                                // next screen; a new bundle is used only if none was kept.
                                if(PartJobDetailPresenter.this.bundle != null) {
                                    bundle = PartJobDetailPresenter.this.bundle;
                                }
                                // Category key "2" routes to showPerfect. fromListFirstOpen is set
                                // so that a presenter parsing this bundle takes the job id from
                                // the serialized entity.
                                if (workDetail.getCategory() != null && workDetail.getCategory().getKey().equals("2")) {
                                    bundle.putSerializable("workDetailBean", workDetail);
                                    bundle.putBoolean("fromListFirstOpen", true);
                                    bundle.putLong("id", partJobId);

                                        bundle.putLong("partJobId", workDetail.getPartJobId());

                                    bundle.putLong("partJobTypeId", workDetail.getJobTypeId());
                                    view.showPerfect(bundle);
                                    return;
                                } else {
                                    bundle.putSerializable("workDetailBean", workDetail);
                                    bundle.putLong("id", partJobId);
                                    bundle.putLong("partJobTypeId", workDetail.getJobTypeId());
                                    bundle.putLong("partJobId", workDetail.getPartJobId());
                                    // 判断志愿者岗位的检测模版
                                    if (!handleVolunteerTemplate(workDetail.getTemplate(), bundle)) {

                                        // Jobs not taken by the volunteer template go to
                                        // showFamous when the company is marked as a star,
                                        // otherwise to showNomal.
                                        if (workDetail.getCompany() != null && workDetail.getCompany().isCompanyStar()) {
                                            view.showFamous(bundle);
                                        } else {
                                            view.showNomal(bundle);
                                        }
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Returns true, after showing the volunteer screen, only for a template with id 1. A null
     * template or any other id returns false, so the caller picks another screen.
     */
    private boolean handleVolunteerTemplate(@Nullable WorkDetailEntity.Template template,Bundle bundle) {
        boolean isVolunteerTemplateHandled = false;
        if (template != null && template.getTemplateId() == 1) {
            isVolunteerTemplateHandled = true;
            view.showVolunteer(bundle);
        }
        return isVolunteerTemplateHandled;
    }


}
