/*
 * Couples a mood record view, which binds one MoodRecordEntity, with a presenter that requests
 * records by type, limit and page.
 */
package com.renmevex.bnzpnew.clockIn.contract;

import com.renmevex.bnzpnew.clockIn.entity.MoodRecordEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class MoodRecordContract {

    public interface MoodRecordViewContract extends MvpView<MoodRecordPresenterContract> {
        void bindData2View(MoodRecordEntity data);
    }

    public interface MoodRecordPresenterContract extends Presenter {
        void getData(int type, int limit, int page);
    }
}
