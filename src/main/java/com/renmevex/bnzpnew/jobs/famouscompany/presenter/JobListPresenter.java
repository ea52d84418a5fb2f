/*
 * Drives a filterable, paged job list for a JobFilterContract.View2. It loads the filter options
 * and builds three drop-down popups from them on first use. Each popup choice is written into one
 * shared SearchQueryEntity, and then page 1 is requested again through getJobList. getJobList
 * sends every query field, so choices made in different popups combine. It also records the page
 * size that the popups reuse, and that size stays 0 until getJobList has run once.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.presenter;

import android.view.View;

import com.renmevex.bnzpnew.jobs.famouscompany.component.popup.ClassificationPopup;
import com.renmevex.bnzpnew.jobs.famouscompany.component.popup.NormalFilterPopup;
import com.renmevex.bnzpnew.jobs.famouscompany.contract.JobFilterContract;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterClass;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.JobFilterEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.SearchQueryEntity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also registers itself as the classification popup's listener, so class choices arrive through
 * onFilterClassSelect.
 */
public class JobListPresenter extends BasePresenter<JobFilterContract.View2>
        implements JobFilterContract.Presenter, ClassificationPopup.OnFilterClassSelectListener {
    /**
     * Each popup is created on the first show call and kept for the presenter's lifetime, so it
     * stays bound to the filter entity passed on that first call.
     */
    private com.renmevex.bnzpnew.jobs.famouscompany.component.popup.ClassificationPopup classPopup;
    private NormalFilterPopup normalPopup;
    private com.renmevex.bnzpnew.jobs.famouscompany.component.popup.SortPopup sortPopup;
    /**
     * Page size from the latest getJobList call, reused when a popup choice reloads page 1.
     */
    private int pageSize;
    /**
     * Accumulated filter state. Each popup overwrites only its own fields, and all fields go out
     * on every list request.
     */
    private SearchQueryEntity searchQuery;
    /**
     * Created by the field initializer, which runs after the super call and before the rest of the
     * constructor body.
     */
    private com.renmevex.bnzpnew.jobs.famouscompany.api.FilterApi apiService = HttpClient2.create(com.renmevex.bnzpnew.jobs.famouscompany.api.FilterApi.class);

    public JobListPresenter(JobFilterContract.View2 view) {
        super(view);
        searchQuery = new SearchQueryEntity();
    }

    @Override
    public void getJobFilter() {
        // The filter request is sent with an empty parameter map.
        Map<String, String> param = new HashMap<>();
        apiService.getJobFilterList(param)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<JobFilterEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<JobFilterEntity> data) {
                        // A missing response or payload is dropped here without feedback, and the
                        // view only receives a usable JobFilterEntity.
                        if (data != null && data.getData() != null) {
                            view.showFilter(data.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getJobList(final int pageNum, int pageSize) {
        Map<String, String> param = new HashMap<>();
        // Stored before the request so later popup selections can reload with the same size.
        this.pageSize = pageSize;
        param.put("pageNum", String.valueOf(pageNum));
        param.put("pageSize", String.valueOf(pageSize));
        // Filter keys that were never chosen are still sent, because each value passes through
        // StringUtils.getNoNullString.
        param.put("areaIds", StringUtils.getNoNullString(searchQuery.areaIds));
        param.put("clearingForms", StringUtils.getNoNullString(searchQuery.clearingForms));
        param.put("workTime", StringUtils.getNoNullString(searchQuery.workTime));
        param.put("sexRequire", StringUtils.getNoNullString(searchQuery.sexRequire));
        param.put("sortRules", StringUtils.getNoNullString(searchQuery.sortRules));
        param.put("classLevel", StringUtils.getNoNullString(searchQuery.classLevel));
        param.put("classId", StringUtils.getNoNullString(searchQuery.classId));
        apiService.getPartJobList(param)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    // Only a first-page load shows the progress indicator, while either completion
                    // or error hides it.
                    if (pageNum == 1) {
                        view.showProgress();
                    }
                })
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse<CompanyDetailEntity.PartJobEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<CompanyDetailEntity.PartJobEntity> data) {
                        // A null response shows a generic toast, and any code other than 4000
                        // shows the server message instead. Only code 4000 passes the payload to
                        // showJobList.
                        if (data == null) {
                            ToastUtils.showShortStr("网络出错...");
                        } else if (data.getCode() != 4000) {
                            ToastUtils.showShortStr(data.getMsg());
                        } else {
                            view.showJobList(data.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void showClassFilterPopup(View dropDownView, JobFilterEntity filterEntity) {
        // Built only once, so filterEntity is read on the first call alone, and later calls just
        // show the same popup again.
        if (classPopup == null) {
            classPopup = new ClassificationPopup(view.getViewActivity(), filterEntity);
            classPopup.setOnFilterClassSelectListener(this);
            classPopup.setOnDismissListener(() -> view.dismissClassPopup());
        }
        // Opens under dropDownView with offsets 0 and 1.
        classPopup.showAsDropDown(dropDownView, 0, 1);
    }

    @Override
    public void showSortFilterPopup(View dropDownView, JobFilterEntity filterEntity) {
        if (sortPopup == null) {
            // The sort rules are copied into a fresh list typed as IFilterEntity, the element type
            // this SortPopup constructor receives.
            List<IFilterEntity> filterList = new ArrayList<>();
            filterList.addAll(filterEntity.getSortRules());
            sortPopup = new com.renmevex.bnzpnew.jobs.famouscompany.component.popup.SortPopup(view.getViewActivity(), filterList, view.getSortTxt());
            sortPopup.setOnSortSelectListener(t -> {
                // The chosen entry's filter key becomes sortRules. The popup is closed and the
                // label updated before page 1 is requested with the stored page size.
                searchQuery.sortRules = t.getFilterKey();
                sortPopup.dismiss();
                view.setSortTxt(t);
                getJobList(1, pageSize);
            });
            sortPopup.setOnDismissListener(() -> view.dismissSortPopup());
        }
        sortPopup.showAsDropDown(dropDownView, 0, 1);
    }

    @Override
    public void showNormalFilterPopup(View dropDownView, JobFilterEntity filterEntity) {
        // The two titles are written onto the passed entity on every call, before the popup is
        // built from it on the first call.
        filterEntity.setFirstTitleName("工作区域");
        filterEntity.setSecondTitleName("结算方式");
        if (normalPopup == null) {
            normalPopup = new NormalFilterPopup(view.getViewActivity(), filterEntity, NormalFilterPopup.TYPE_FULL);
            // sexType and workType go straight into the query, while each list is joined into a
            // comma-separated string of filter keys.
            normalPopup.setOnNormalFilterSelectListener((firstList, secondList, sexType, workType) -> {
                searchQuery.sexRequire = sexType;
                searchQuery.workTime = workType;
                // A null or empty list leaves the previous areaIds in place rather than clearing
                // it.
                if (firstList != null && !firstList.isEmpty()) {
                    StringBuilder areaBuilder = new StringBuilder();
                    int count = firstList.size();
                    for (int i = 0; i < count; i++) {
                        // An entry with this display text discards the keys collected so far and
                        // ends the loop, so an empty string is stored. For example, keys 3 and 5
                        // give "3,5", but if the second entry is this one the result is "".
                        if (firstList.get(i).showTxt().equals("不限")) {
                            areaBuilder = new StringBuilder();
                            break;
                        }
                        areaBuilder.append(firstList.get(i).getFilterKey());
                        // Every key except the last is followed by a comma.
                        if (i != count - 1) {
                            areaBuilder.append(",");
                        }
                    }
                    searchQuery.areaIds = areaBuilder.toString();
                }
                // Same joining rules as the area list, with the result stored as clearingForms.
                if (secondList != null && !secondList.isEmpty()) {
                    StringBuilder payBuilder = new StringBuilder();
                    int count = secondList.size();
                    for (int i = 0; i < count; i++) {
                        if (secondList.get(i).showTxt().equals("不限")) {
                            payBuilder = new StringBuilder();
                            break;
                        }
                        payBuilder.append(secondList.get(i).getFilterKey());
                        if (i != count - 1) {
                            payBuilder.append(",");
                        }
                    }
                    searchQuery.clearingForms = payBuilder.toString();
                }
                normalPopup.dismiss();
                getJobList(1, pageSize);
            });
            normalPopup.setOnDismissListener(() -> view.dismissNormalPopup());
        }
        normalPopup.showAsDropDown(dropDownView, 0, 1);
    }

    /**
     * Only the second level's class id and level go into the query, and the first level serves
     * only the view's label. Page 1 is requested before the popup closes.
     */
    @Override
    public void onFilterClassSelect(IFilterClass first, IFilterClass second) {
        searchQuery.classId = second.getClassId();
        searchQuery.classLevel = second.getFilterClassLevel();
        getJobList(1, pageSize);
        classPopup.dismiss();
        view.setClassTxt(first, second);
    }

}
