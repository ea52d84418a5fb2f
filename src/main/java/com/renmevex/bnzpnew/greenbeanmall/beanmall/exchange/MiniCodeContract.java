/*
 * The presenter requests a mini code for an activity id and name, and the view receives a
 * MiniCodeEntity through showMiniCode.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange;

import com.renmevex.bnzpnew.clockIn.entity.MiniCodeEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class MiniCodeContract {

    public interface MiniCodePresenter extends Presenter {
        void getMiniCodeUrl(String activityId, String activityName);
    }

    public interface MiniCodeView extends MvpView<MiniCodePresenter> {
        /**
         * 转换code
         */
        void showMiniCode(MiniCodeEntity miniCodeEntity);
    }
}
