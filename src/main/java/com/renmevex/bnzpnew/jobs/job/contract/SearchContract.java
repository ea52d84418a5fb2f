/*
 * Declares the view and presenter pair for search. The presenter loads and clears history, saves
 * keywords, and fetches recommendations. The view receives hot and default hints, history entries,
 * search text, a history visibility switch, and a list of JumpEntity recommendations, and can
 * start a search for a keyword.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.HintDefaultEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.base.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

public class SearchContract {

    public interface View2 extends MvpView<Presenter> {

        void setHintHot(ArrayList<HintDefaultEntity> hintList);

        void setHintDefault(String hint);

        void setSearchText(String text);

        void setShowHistory(boolean show);

        void onHistoryDataInited(List<HintDefaultEntity> historyMarkList);

        void searchNow(String keyWord);

        void showPerfectRecommend(List<JumpEntity> data);
    }

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {

        void getHistoryData();

        void saveKeyWord(String keyword);

        void clearHistory();

        void getRecommendPerfect();
    }
}
