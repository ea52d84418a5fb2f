/*
 * Declares a view and presenter pair for a paged list. The presenter fetches by index and current
 * page. The view gets separate callbacks for refreshed data, appended data, empty data, error, and
 * load finished.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.homepage.entity.TwentyMoneyEntity;
import com.obdatix.lib.base.mvp.MvpView;

public class QualityListContract {
    public interface View2 extends MvpView<Presenter> {

        void onRefresh(TwentyMoneyEntity data);

        void onDataNull();

        void onLoadFinish();

        void onLoadMore(TwentyMoneyEntity data);

        void onDataError();

    }

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {

        void getTodayQualityList(int index, int currentPage);
    }
}
