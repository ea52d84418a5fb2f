/*
 * Declares a view and presenter pair with refresh and load calls. The view receives each page's
 * entity together with its page number and page size, and a completion callback.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.SignWinnersEntity;
import com.obdatix.lib.base.mvp.MvpView;

public class WinnersContract {

    public interface View2 extends MvpView<Presenter> {

        void onLoaded(SignWinnersEntity jobList, int page, int pageSize);

        void onComplete();
    }

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {

        void refresh();

        void load();
    }
}
