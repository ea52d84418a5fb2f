/*
 * Requests one page of intern sign-up entries filtered by type and hands the whole response to the
 * view. Network failures go to the view's badNet state instead. The API service is created once in
 * the constructor and reused by every page request. Each request is bound to the view's lifecycle.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.InternSignContract;
import com.renmevex.bnzpnew.jobs.job.entity.InternSignListBean;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class InternSignListPresenter extends BasePresenter<InternSignContract.View2> implements InternSignContract.Presenter {

    private JobApplyApiService service;

    public InternSignListPresenter(InternSignContract.View2 view) {
        super(view);
        // Created once here so that repeated paging calls share one service instance instead of
        // building one per request.
        service = HttpClient2.create(JobApplyApiService.class);
    }

    @Override
    public void getInternSignListByType(int pageIndex, int pageSize, int type) {

        Map<String, String> param = new HashMap<>();
        // All three values are sent as strings because the request map is String to String, so for
        // example page 2 with size 20 becomes "2" and "20".
        param.put("pageNum", String.valueOf(pageIndex));
        param.put("pageSize", String.valueOf(pageSize));
        param.put("type", String.valueOf(type));

        service.getInternSignListByType(param)
               .compose(new DefaultTransformer<>(view.getViewActivity()))
               .compose(this.view.<BaseResponse<InternSignListBean>>bindToLifecycle())
               .subscribe(new ToastObserver<BaseResponse<InternSignListBean>>(view.getViewActivity()) {
                   @Override
                   public void onComplete() {
                   }

                   @Override
                   public void onNext(BaseResponse<InternSignListBean> baseBeanResponse) {
                       // The raw response, including its success flag and message, is passed on,
                       // so the view decides how to treat a failed result.
                       view.showInterSignResult(baseBeanResponse);
                   }

                   @Override
                   public void onBadNetError(Throwable throwable) {
                       // The base observer's own bad-network handling runs first, and then the
                       // view switches to its no-network state.
                       super.onBadNetError(throwable);
                       view.badNet();
                   }
               });
    }

}
