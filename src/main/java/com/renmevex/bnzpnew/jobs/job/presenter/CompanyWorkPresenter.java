/*
 * Fetches a company's paged job listings for the company work screen, either regular work or
 * internships. Both methods build the same string map of company id, page number and page size,
 * and add the account id only when it is positive. Each request runs through the default
 * transformer and the view lifecycle, then the page data goes straight to the view. The progress
 * indicator is shown only for the first page and is hidden when the stream completes.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.CompanyWorkContract;
import com.renmevex.bnzpnew.jobs.job.entity.CompanyWorkListEntity;
import com.renmevex.bnzpnew.jobs.job.entity.PracticeEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class CompanyWorkPresenter extends BasePresenter<CompanyWorkContract.CompanyWorkView> implements CompanyWorkContract.CompanyWorkPresenter {
    /**
     * The service proxy is created once per presenter and reused by both paged requests.
     */
    private JobApplyApiService jobService = HttpClient2.create(JobApplyApiService.class);

    public CompanyWorkPresenter(CompanyWorkContract.CompanyWorkView view) {
        super(view);
    }

    @Override
    public void getCompanyWork(long companyId, final int pageNum, final int pageSize, int companyAccountId) {
        Map<String, String> map = new HashMap();
        map.put("companyId", companyId + "");
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        // A zero or negative account id leaves companyAccountId out of the request instead of
        // sending "0".
        if (companyAccountId > 0) {
            map.put("companyAccountId", companyAccountId + "");
        }

        jobService.getCompanyWork(map).compose(new DefaultTransformer<>(this.view.getViewActivity())).compose(this.view.bindToLifecycle()).doOnSubscribe(disposable -> {
            // Only page 1 shows the progress indicator, so loading page 2 or later happens without
            // it.
            if (pageNum == 1) {
                view.showProgress();
            }

        }).subscribe(new ToastObserver<BaseResponse<CompanyWorkListEntity>>(this.view.getViewActivity()) {
            @Override
            public void onNext(BaseResponse<CompanyWorkListEntity> result) {
                // The data is handed over as received, with no null check here.
                view.showCompanyWorkResult(result.getData());
            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }
        });
    }

    @Override
    public void getCompanyIntern(long companyId, long companyAccountId, final int pageNum, final int pageSize) {
        Map<String, String> map = new HashMap();
        map.put("companyId", String.valueOf(companyId));
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        // Same rule as for work listings, compared as a long: 0 or below omits the field.
        if (companyAccountId > 0L) {
            map.put("companyAccountId", companyAccountId + "");
        }

        jobService.getCompanyIntern(map).compose(new DefaultTransformer<>(this.view.getViewActivity())).compose(this.view.bindToLifecycle()).doOnSubscribe(disposable -> {
            // The same first-page rule applies as in getCompanyWork: later internship pages load
            // without the indicator.
            if (1 == pageNum) {
                view.showProgress();
            }

        }).subscribe(new ToastObserver<BaseResponse<PracticeEntity>>(this.view.getViewActivity()) {
            @Override
            public void onNext(BaseResponse<PracticeEntity> result) {
                view.showCompanyInternResult(result.getData());
            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }
        });
    }
}
