/*
 * Drives a filterable, paged practice list for a PracticeFilterContract.View2. It fetches filter
 * options and builds class, sort and general popups from them on first use. Every choice is
 * recorded in one SearchQueryEntity. Each choice rewrites its own query fields and reloads page 1
 * through getPracticeList, which sends the sort, cycle, work-day, position and industry keys
 * together, so choices from different popups combine. Those reloads use the page size last given
 * to getPracticeList, which is 0 until that method has run.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.presenter;

import android.view.View;

import com.renmevex.bnzpnew.jobs.famouscompany.component.popup.NormalFilterPopup;
import com.renmevex.bnzpnew.jobs.famouscompany.contract.PracticeFilterContract;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.PracticeFilterEntity;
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

public class PracticeListPresenter extends BasePresenter<PracticeFilterContract.View2>
        implements PracticeFilterContract.Presenter {
    /**
     * Each popup is created once on first show, so its options come from the filter entity passed
     * on that first call.
     */
    private com.renmevex.bnzpnew.jobs.famouscompany.component.popup.ClassificationPopup classPopup;
    private NormalFilterPopup normalPopup;
    private com.renmevex.bnzpnew.jobs.famouscompany.component.popup.SortPopup sortPopup;
    /**
     * Page size from the latest getPracticeList call, reused by every popup-triggered reload.
     */
    private int pageSize;
    /**
     * Shared query state that each popup updates in part before a reload.
     */
    private SearchQueryEntity searchQuery;
    /**
     * Created by the field initializer, which runs after the super call and before the constructor
     * body assigns searchQuery.
     */
    private com.renmevex.bnzpnew.jobs.famouscompany.api.FilterApi apiService = HttpClient2.create(com.renmevex.bnzpnew.jobs.famouscompany.api.FilterApi.class);

    public PracticeListPresenter(PracticeFilterContract.View2 view) {
        super(view);
        searchQuery = new SearchQueryEntity();
    }


    @Override
    public void getFilterData() {
        apiService.getPractiveFilter()
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<PracticeFilterEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<PracticeFilterEntity> data) {
                        // A null response shows a generic toast, and a response without payload
                        // shows the server message. Only a present payload reaches showFilterData,
                        // and the response code is not checked here.
                        if (data == null) {
                            ToastUtils.showShortStr("网络出错");
                        } else if (data.getData() == null) {
                            ToastUtils.showShortStr(data.getMsg());
                        } else {
                            view.showFilterData(data.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPracticeList(final int pageNum, int pageSize) {
        Map<String, String> param = new HashMap<>();
        // Saved before the request so popup reloads use the same size.
        this.pageSize = pageSize;
        param.put("pageNum", String.valueOf(pageNum));
        param.put("pageSize", String.valueOf(pageSize));
        // These five keys are sent on every request, with unset values passed through
        // StringUtils.getNoNullString.
        param.put("sortRules", StringUtils.getNoNullString(searchQuery.sortRules));
        param.put("practiceCycle", StringUtils.getNoNullString(searchQuery.practiceCycle));
        param.put("practiceWorkDays", StringUtils.getNoNullString(searchQuery.practiceWorkDays));
        param.put("positionId", StringUtils.getNoNullString(searchQuery.positionId));
        param.put("industry", StringUtils.getNoNullString(searchQuery.industry));
        apiService.getPracticeList(param)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    // Only page 1 shows progress, while completion or error hides it.
                    if (pageNum == 1) {
                        view.showProgress();
                    }
                })
                .doOnError(throwable -> view.hideProgress())
                .subscribe(new ToastObserver<BaseResponse<CompanyDetailEntity.PagePractices>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<CompanyDetailEntity.PagePractices> data) {
                        // A null response shows a generic toast, and any code other than 4000
                        // shows the server message. Only code 4000 passes the payload to
                        // showPracticeData.
                        if (data == null) {
                            ToastUtils.showShortStr("网络出错...");
                        } else if (data.getCode() != 4000) {
                            ToastUtils.showShortStr(data.getMsg());
                        } else {
                            view.showPracticeData(data.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void showClassFilterPopup(View dropDownView, PracticeFilterEntity filterEntity) {
        if (classPopup == null) {
            classPopup = new com.renmevex.bnzpnew.jobs.famouscompany.component.popup.ClassificationPopup(view.getViewActivity(), filterEntity);
            // The first level's class id becomes industry and the second level's becomes
            // positionId, so both levels narrow the query. Page 1 reloads before the popup closes
            // and the labels change.
            classPopup.setOnFilterClassSelectListener((first, second) -> {
                searchQuery.positionId = second.getClassId();
                searchQuery.industry = first.getClassId();
                getPracticeList(1, pageSize);
                classPopup.dismiss();
                view.setClassTxt(first, second);
            });
            // Lets the view update its own state when the popup closes.
            classPopup.setOnDismissListener(() -> view.dismissClassPopup());
        }
        classPopup.showAsDropDown(dropDownView, 0, 1);
    }

    @Override
    public void showSortFilterPopup(View dropDownView, PracticeFilterEntity filterEntity) {
        if (sortPopup == null) {
            // The practice sort rules are copied into a new list typed as IFilterEntity for the
            // SortPopup constructor.
            List<IFilterEntity> filterList = new ArrayList<>();
            filterList.addAll(filterEntity.getPracticeSortRules());
            sortPopup = new com.renmevex.bnzpnew.jobs.famouscompany.component.popup.SortPopup(view.getViewActivity(), filterList, view.getSortTxt());
            sortPopup.setOnSortSelectListener(t -> {
                // The picked entry's filter key replaces sortRules. Page 1 is reloaded before the
                // popup is dismissed and the label is set.
                searchQuery.sortRules = t.getFilterKey();
                getPracticeList(1, pageSize);
                sortPopup.dismiss();
                view.setSortTxt(t);
            });
            sortPopup.setOnDismissListener(() -> view.dismissSortPopup());
        }
        sortPopup.showAsDropDown(dropDownView, 0, 1);
    }

    @Override
    public void showNormalFilterPopup(View dropDownView, PracticeFilterEntity filterEntity) {
        // The titles are set on the passed entity on every call, and the popup is built from that
        // entity only on the first call.
        filterEntity.setFirstTitleName("实习周期");
        filterEntity.setSecondTitleName("每周实习");
        if (normalPopup == null) {
            // Built with TYPE_SIMPLE, and its first list feeds practiceCycle while the second
            // feeds practiceWorkDays.
            normalPopup = new NormalFilterPopup(view.getViewActivity(), filterEntity, NormalFilterPopup.TYPE_SIMPLE);
            normalPopup.setOnNormalFilterSelectListener((firstList, secondList, sexType, workType) -> {
                searchQuery.sexRequire = sexType;
                // A null or empty first list keeps the previously stored practiceCycle.
                if (firstList != null && !firstList.isEmpty()) {
                    StringBuilder areaBuilder = new StringBuilder();
                    int count = firstList.size();
                    for (int i = 0; i < count; i++) {
                        // An entry with this display text resets the builder and stops, so an
                        // empty string clears the cycle filter. For example, keys 2 and 4 join to
                        // "2,4", but if the catch-all is second the result is "".
                        if (firstList.get(i).showTxt().equals("不限")) {
                            areaBuilder = new StringBuilder();
                            break;
                        }
                        areaBuilder.append(firstList.get(i).getFilterKey());
                        // Commas separate keys, and none follows the last one.
                        if (i != count - 1) {
                            areaBuilder.append(",");
                        }
                    }
                    searchQuery.practiceCycle = areaBuilder.toString();
                }
                // Same rules as above: an absent list keeps practiceWorkDays, and the catch-all
                // entry empties it.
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
                    searchQuery.practiceWorkDays = payBuilder.toString();
                }
                // The popup closes first, then page 1 reloads with the stored page size.
                normalPopup.dismiss();
                getPracticeList(1, pageSize);
            });
            normalPopup.setOnDismissListener(() -> view.dismissNormalPopup());
        }
        normalPopup.showAsDropDown(dropDownView, 0, 1);
    }

}
