/*
 * Loads the store locations for a multi-store job and submits an application to the chosen stores.
 * Both methods turn their arguments into a string map and call the job-apply service created once
 * in the constructor. They drop responses whose body or data is null and hand the unwrapped entity
 * to the view. Only signMultiStore shows a progress indicator, and onComplete hides it.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.MultiStoreContract;
import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.MultiStoreEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

public class MultiStorePresenter extends BasePresenter<MultiStoreContract.MultiStoreView> implements MultiStoreContract.MultiStorePresenter {

    /**
     * Created once in the constructor and shared by both requests.
     */
    private JobApplyApiService jobService;

    public MultiStorePresenter(MultiStoreContract.MultiStoreView view) {
        super(view);
        jobService = HttpClient2.create(JobApplyApiService.class);
    }

    @Override
    public void getMultiStoreLocations(String jobTypeId) {
        Map<String, String> map = new HashMap<>();
        map.put("jobTypeId", jobTypeId);
        // No progress is shown for this lookup; a response without data is filtered out, so
        // showMultiStore never receives null and is not called at all in that case.
        jobService.getMultiStoreLocations(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(new Predicate<BaseResponse<MultiStoreEntity>>() {
                    @Override
                    public boolean test(BaseResponse<MultiStoreEntity> response) throws Exception {
                        return response != null && response.getData() != null;
                    }
                })
                .map(new Function<BaseResponse<MultiStoreEntity>, MultiStoreEntity>() {
                    @Override
                    public MultiStoreEntity apply(BaseResponse<MultiStoreEntity> multiStoreEntityBaseResponse) throws Exception {
                        // Safe to unwrap here because the filter above has already rejected null
                        // data.
                        return multiStoreEntityBaseResponse.getData();
                    }
                })
                .subscribe(new ToastObserver<MultiStoreEntity>(view.getViewActivity()) {
                    @Override
                    public void onNext(MultiStoreEntity model) {
                        view.showMultiStore(model);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void signMultiStore(String partJobTypeId, String userRemark, String applySourceType, String applyTypeId, String companyId, String accountIds, String openOsUserId, String shareUserId) {
        Map<String, String> map = new HashMap<>();
        // All eight values are sent under these keys as given; HashMap keeps null values, so an
        // absent id still goes into the map.
        map.put("partJobTypeId", partJobTypeId);
        map.put("userRemark", userRemark);
        map.put("applySourceType", applySourceType);
        map.put("applyTypeId", applyTypeId);
        map.put("companyId", companyId);
        map.put("accountIds", accountIds);
        map.put("openOsUserId", openOsUserId);
        map.put("shareUserId", shareUserId);
        // Progress starts on subscribe and is hidden in onComplete. Because filter does not stop
        // completion, a response with null data still hides progress but skips
        // signMultiStoreResult.
        jobService.signMultiStore(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.showProgress())
                .filter(new Predicate<BaseResponse<ApplyResponseParam>>() {
                    @Override
                    public boolean test(BaseResponse<ApplyResponseParam> response) throws Exception {
                        return response != null && response.getData() != null;
                    }
                })
                .map(new Function<BaseResponse<ApplyResponseParam>, ApplyResponseParam>() {
                    @Override
                    public ApplyResponseParam apply(BaseResponse<ApplyResponseParam> response) throws Exception {
                        return response.getData();
                    }
                })
                .subscribe(new ToastObserver<ApplyResponseParam>(view.getViewActivity()) {
                    @Override
                    public void onNext(ApplyResponseParam model) {
                        // model is never null here, because of the filter above.
                        view.signMultiStoreResult(model);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }
}
