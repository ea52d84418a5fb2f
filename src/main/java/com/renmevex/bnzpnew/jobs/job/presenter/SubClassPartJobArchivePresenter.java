package com.renmevex.bnzpnew.jobs.job.presenter;

import android.os.Bundle;

import com.renmevex.bnzpnew.jobs.job.contract.SubClassPartJobArchiveContract;
import com.renmevex.bnzpnew.jobs.job.entity.ClassifyEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.AbsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the second-level classifications under one parent classification for the archive tabs.
 */
public class SubClassPartJobArchivePresenter extends AbsPresenter<SubClassPartJobArchiveContract.View>
        implements SubClassPartJobArchiveContract.Presenter {

    public SubClassPartJobArchivePresenter(SubClassPartJobArchiveContract.View view, Bundle bundle) {
        super(view);
    }

    /**
     * The view's loading dialog is dismissed when the request ends, on success or failure; an
     * answer without data leaves the tabs as they are.
     */
    @Override
    public void requestSecondClassifyData(long classificationId) {
        Map<String, String> map = new HashMap<>();
        map.put("parentId", String.valueOf(classificationId));
        HttpClient2.create(JobApplyApiService.class)
                .requestSecondClassifyData(map)
                .compose(new DefaultTransformer<>(mView.getViewActivity()))
                .compose(mView.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<ArrayList<ClassifyEntity>>>(mView.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<ArrayList<ClassifyEntity>> response) {
                        if (response.getData() != null) {
                            mView.onRequestSecondClassifyData(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingDialog();
                    }
                });
    }
}
