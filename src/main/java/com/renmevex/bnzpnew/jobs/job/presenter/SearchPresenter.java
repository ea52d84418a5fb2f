/*
 * Backs a search screen: task loads the default hint, the hot hints, the local history and a
 * recommendation list. History is kept in memory as historyItems, newest first and at most nine
 * entries. It is also saved as one SearchHistoryBean in a local file named search_history.
 * getHistoryData reads that file into the list, saveKeyWord and clearHistory change the list and
 * the file, and each network request passes its unwrapped data straight to the view.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import android.os.Bundle;

import com.renmevex.bnzpnew.jobs.job.contract.SearchContract;
import com.renmevex.bnzpnew.jobs.job.entity.HintDefaultEntity;
import com.renmevex.bnzpnew.jobs.job.entity.SearchHistoryBean;
import com.renmevex.bnzpnew.jobs.job.entity.SearchHistoryItemBean;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.View2> implements SearchContract.Presenter {

    /**
     * The file load replaces this list, so saveKeyWord edits whatever getHistoryData last read, or
     * the empty initial list if no file existed.
     */
    private List<SearchHistoryItemBean> historyItems = new ArrayList<>();

    public SearchPresenter(final SearchContract.View2 view, Bundle bundle) {
        super(view);
    }

    @Override
    public void task() {
        loadHintDefault();
        loadHintHot();
        getHistoryData();
        getRecommendPerfect();
    }

    @Override
    public void getHistoryData() {
        // A null result means no history has been saved, so the history section is hidden.
        SearchHistoryBean SearchHistoryBean = (SearchHistoryBean) LocalFileUtil.GetLocalFile(view.getViewActivity(), "search_history");
        if (SearchHistoryBean != null) {
            List<HintDefaultEntity> list = new ArrayList<>();
            // The list read from the file becomes the working list, and later saves modify it.
            historyItems = SearchHistoryBean.getHistoryName();
            for (SearchHistoryItemBean bean : historyItems) {
                // Only each entry's name is shown, wrapped in HintDefaultEntity for the view.
                list.add(new HintDefaultEntity(bean.getHistoryName()));
            }
            view.onHistoryDataInited(list);
        } else {
            view.setShowHistory(false);
        }
    }

    /**
     * 清空历史
     */
    @Override
    public void clearHistory() {
        // The file is deleted and the memory list emptied; the reload then finds no file and hides
        // the history section.
        LocalFileUtil.CleanFile(view.getViewActivity(), "search_history");
        historyItems.clear();
        getHistoryData();
    }

    /**
     * 保存搜索关键字
     */
    @Override
    public void saveKeyWord(String keyword) {
        //存储到本地
        SearchHistoryItemBean bean = new SearchHistoryItemBean();
        // Keyword entries are stored with type 0.
        bean.setType(0);
        bean.setHistoryName(keyword);
        // 保存前先删一遍防止重复添加，造成界面上显示出多项相同历史
        if (historyItems.contains(bean)) {
            historyItems.remove(bean);
        }
        // 将搜索记录添加进集合历史集合第一位并保存
        historyItems.add(0, bean);
        // This keeps at most nine entries: with nine saved, adding a new one makes ten, and the
        // oldest, at index 9, is dropped.
        if (historyItems.size() > 9) {
            historyItems.remove(historyItems.size() - 1);
        }
        SearchHistoryBean SearchHistoryBean = new SearchHistoryBean();
        SearchHistoryBean.setHistoryName(historyItems);
        SearchHistoryBean.setKeyName("history");
        // The whole list is rewritten to the file on every save under key name history, so memory
        // and disk stay the same.
        LocalFileUtil.SaveLocalFile(view.getViewActivity(), SearchHistoryBean, "search_history");
    }

    @Override
    public void getRecommendPerfect() {

        // The recommendation request sends no parameters.
        Map<String, String> params = new HashMap<>();

        JobApplyApiService service = HttpClient2.create(JobApplyApiService.class);
        service.requestPerfectRecommend(params)
               .compose(new DefaultTransformer<>(view.getViewActivity()))
               .compose(view.<BaseResponse<List<JumpEntity>>>bindToLifecycle())
               .map(response -> response.getData())
               .subscribe(new BaseObserver<List<JumpEntity>>(view.getViewActivity()) {
                   @Override
                   public void onComplete() {
                   }

                   @Override
                   public void onNext(List<JumpEntity> jumpEntities) {
                       view.showPerfectRecommend(jumpEntities);
                   }
               });
    }


    private void loadHintDefault() {

        Map<String, String> param = new HashMap<>();

        JobApplyApiService service = HttpClient2.create(JobApplyApiService.class);
        service.requestHintDefaut(param)
               .compose(new DefaultTransformer<>(view.getViewActivity()))
               .compose(view.<BaseResponse<HintDefaultEntity>>bindToLifecycle())
               .map(response -> response.getData())
               .subscribe(new BaseObserver<HintDefaultEntity>(view.getViewActivity()) {
                   @Override
                   public void onComplete() {
                   }

                   @Override
                   public void onNext(HintDefaultEntity hintDefaultEntity) {
                       // Only the entity's name is used, as the search box's default hint.
                       view.setHintDefault(hintDefaultEntity.name);
                   }
               });
    }

    private void loadHintHot() {

        Map<String, String> param = new HashMap<>();

        JobApplyApiService service = HttpClient2.create(JobApplyApiService.class);
        service.requestHintHot(param)
               .compose(new DefaultTransformer<>(view.getViewActivity()))
               .compose(view.<BaseResponse<ArrayList<HintDefaultEntity>>>bindToLifecycle())
               .map(response -> response.getData())
               .subscribe(new BaseObserver<ArrayList<HintDefaultEntity>>(view.getViewActivity()) {
                   @Override
                   public void onComplete() {
                   }

                   @Override
                   public void onNext(ArrayList<HintDefaultEntity> hintDefaultEntities) {
                       view.setHintHot(hintDefaultEntities);
                   }
               });
    }

}
