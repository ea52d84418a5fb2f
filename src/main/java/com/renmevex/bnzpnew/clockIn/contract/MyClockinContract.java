/*
 * Defines the view and presenter for a list of the user's clock-ins: the presenter loads one page
 * of a given type, and the view shows the list or an empty state.
 */
package com.renmevex.bnzpnew.clockIn.contract;

import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public class MyClockinContract {

    public interface MyClockinViewContract extends MvpView<MyClockinPresenterContract> {
        void showMyClockinS(List<ClockInCardsEntity> datas);

        void showEmpty();
    }

    public interface MyClockinPresenterContract extends Presenter {
        void getMyClockinData(int type, int page);
    }
}
