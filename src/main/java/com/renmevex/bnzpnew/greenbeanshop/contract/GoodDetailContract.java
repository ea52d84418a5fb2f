/*
 * Declares the goods detail screen's pair. The presenter fetches the detail for a numeric goods id
 * and, separately, the user's score, and the view updates from each result through its own
 * callback.
 */
package com.renmevex.bnzpnew.greenbeanshop.contract;

import com.renmevex.bnzpnew.greenbeanshop.entity.GoodDetailEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.ScoreEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class GoodDetailContract {

    public interface GoodDetailView extends MvpView<GoodDetailPresenter> {

        void changeViewByScore(ScoreEntity scoreEntity);

        void setViewByData(GoodDetailEntity goodDetailEntity);

    }

    public interface GoodDetailPresenter extends Presenter {

        void getDetailInfo(int goodsId);

        void getScore();

    }
}
