/*
 * Declares the contract for searching work. The presenter keeps the query, filters, sort rules and
 * page number through setters and triggers reloads, load-more, hot keywords and history edits. The
 * view renders lists, history, hot words and empty, error or closed-city states. State flows both
 * ways: the view also returns its clearing forms, its area ids and whether it is added.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.SearchHistoryBean;
import com.renmevex.bnzpnew.jobs.job.entity.SearchHistoryItemBean;
import com.renmevex.bnzpnew.jobs.job.entity.SearchHotListBean;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.entity.WorkListHeaderEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.HashMap;
import java.util.List;

public class SearchWorkContract {

    public interface SearchWorkView extends MvpView<SearchWorkPresenter> {

        /**
         * The view supplies this filter state to its caller instead of the presenter holding it.
         */
        List<String> getClearingForm();

        void setRefreshing(boolean isRefreshing);

        void setPullLoadEnable(boolean isPullLoadEnable);

        void initView(boolean showVipProductId, String productId, long cityId, long areaId, String translateWordKeys);

        void onGetInitSortList(WorkListHeaderEntity entity);

        void onGetHotKeyWords(SearchHotListBean bean);

        void onHistoryDataInited(SearchHistoryBean searchHistory, List<SearchHistoryItemBean> historyList);

        void setWorkText(String workText);

        void onLoadComplete();

        void addData(List<WorkEntity> datas, TrackPositionIdEntity trackPositionIdEntity);

        /**
         * Lets a caller check the view's attached state before updating it.
         */
        boolean isAdded();

        void setDataSuccess();

        void cityHasNotOpen();

        void setNoData();

        void setNetError();

        void setAdapterNull();

        /**
         * Area ids are keyed by Integer in a HashMap.
         */
        HashMap<Integer, String> getAreaId();

    }

    public interface SearchWorkPresenter extends Presenter {

        void getInitSortList();

        void initData();

        void getHotKeyWords();

        void setQuery(String word);

        void setSexType(String sexType);

        void setWorkTime(String workTime);

        void setSortRules(String sortRules);

        void setListReload();

        void setPageNo(int pageNo);

        /**
         * Takes a start position, an overflow count of total records, the raw records as a String
         * and a type code.
         */
        void handleResult(int startPos, int totalRecordOverflow, String recordsStr, int type);

        void setListLoadMore();

        void deleteHistory(SearchHistoryItemBean bean);

        void saveHistory(String workKey);

        void clearHistory();

        void statisticsListClick(WorkEntity workEntity);

        /**
         * Reports whether any data has loaded, so the caller can decide between a first load and a
         * reload.
         */
        boolean hasDataLoaded();
    }
}
