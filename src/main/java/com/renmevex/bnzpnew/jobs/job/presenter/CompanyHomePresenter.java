/*
 * Loads one company's home page for the summary screen. The constructor reads companyId and
 * applySourceType from the launch bundle, and it closes the view if the bundle is missing or the
 * id is 0. task then fetches the page. The fetch checks connectivity first and posts the id as a
 * string parameter. A non-null payload goes to the view together with its logo, name, the source
 * type and the id; a null payload shows a toast and closes the screen.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.os.Bundle;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.CompanySummaryContract;
import com.renmevex.bnzpnew.jobs.job.entity.CompanySummaryEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业首页
 */
public class CompanyHomePresenter extends BasePresenter<CompanySummaryContract.CompanySummaryView> implements CompanySummaryContract.CompanySummaryPresenter {
    /**
     * Default source type, kept when the bundle has no applySourceType entry; it is passed
     * unchanged to the view along with the loaded data.
     */
    private String applySourceType = "OTHER";
    /**
     * 0 also means "not supplied": BundleUtil falls back to 0, and the constructor treats 0 as an
     * invalid extra.
     */
    private long companyId = 0;

    public CompanyHomePresenter(CompanySummaryContract.CompanySummaryView view, Bundle bundle) {
        super(view);
        if (bundle == null) {
            view.showToast(this.view.getViewActivity().getString(R.string.extras_error));
            view.finish();
            return;
        }
        companyId = BundleUtil.parse(bundle, "companyId", 0);
        applySourceType = BundleUtil.parse(bundle, "applySourceType", "OTHER");

        // Both failure paths show the same extras_error toast and finish the view, so a caller
        // cannot tell a missing bundle from a missing id.
        if (companyId == 0) {
            view.showToast(this.view.getViewActivity().getString(R.string.extras_error));
            view.finish();
            return;
        }
    }

    @Override
    public void task() {
        loadCompanyHome();
    }

    private void loadCompanyHome() {
        // With no network the request is never built, so the view gets only the toast and no data
        // callback.
        if (!NetworkUtil2.isNetWork(view.getViewActivity())) {
            view.showToast("请检查您的网络");
            return;
        }
        final Map<String, String> params = new HashMap<>();
        params.put("companyId", String.valueOf(companyId));
        // The request goes through the default transformer and is then composed with the view's
        // lifecycle binding before subscribing.
        HttpClient2.create(JobApplyApiService.class).getCompanyHomePage(params)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<CompanySummaryEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<CompanySummaryEntity> response) {
                        CompanySummaryEntity result = response.getData();
                        // A response can arrive with no data. That case is treated as an unknown
                        // company, and the screen closes.
                        if (result == null) {
                            view.showToast("没有该公司信息");
                            view.finish();
                        } else {
                            String logo = result.logo;
                            String companyName = result.name;

                            view.setCompanyWithData(logo, companyName, result, applySourceType, companyId);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The progress indicator is hidden only in onComplete; this class never
                        // shows it.
                        view.hideProgress();
                    }
                });

    }


}
