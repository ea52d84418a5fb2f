/*
 * Loads the volunteer main page without parameters. On a successful response with data, it fills
 * the banner from getFouces and the pager from getResources. The API service is created once in
 * the constructor. Progress is shown when the request is subscribed and hidden in onComplete,
 * which is the only terminal callback this observer overrides.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.util.ArrayMap;

import com.renmevex.bnzpnew.jobs.job.contract.VolunteerContract;
import com.renmevex.bnzpnew.jobs.job.entity.QTVolunteerResp;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

public class VolunteerPresenter extends BasePresenter<VolunteerContract.View2> implements VolunteerContract.Presenter {
    private JobApplyApiService service;

    public VolunteerPresenter(VolunteerContract.View2 view) {
        super(view);
        service = HttpClient2.create(JobApplyApiService.class);
    }

    @Override
    public void task() {
        // The map is empty, so the endpoint receives no query parameters.
        ArrayMap<String, String> params = new ArrayMap<>();
        service.getQTVoluntterMain(params)
               .compose(new DefaultTransformer<>(view.getViewActivity()))
               .compose(this.view.<BaseResponse<QTVolunteerResp>>bindToLifecycle())
               .doOnSubscribe(disposable -> view.showProgress())
               .subscribe(new ToastObserver<BaseResponse<QTVolunteerResp>>(view.getViewActivity()) {
                   @Override
                   public void onComplete() {
                       view.hideProgress();
                   }

                   @Override
                   public void onNext(BaseResponse<QTVolunteerResp> qtVolunteerRespBaseResponse) {
                       // A response that failed or has no data leaves the banner and pager
                       // unchanged.
                       if (qtVolunteerRespBaseResponse.getSuccess() && qtVolunteerRespBaseResponse.getData() != null) {
                           view.showBanner(qtVolunteerRespBaseResponse.getData().getFouces());
                           view.showPager(qtVolunteerRespBaseResponse.getData().getResources());
                       }
                   }
               });

    }
}
