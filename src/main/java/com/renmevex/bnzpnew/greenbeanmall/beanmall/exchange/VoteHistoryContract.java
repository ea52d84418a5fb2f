/*
 * Contract for the vote history screen: a paged history request and a share bean request keyed by
 * recode, answered through showData, showSharebean, showEmptyView or noNet.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.HomePageVoteMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.VoteShareMode;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class VoteHistoryContract {

    public interface VoteHistoryPresenter extends Presenter {

        void getHistoryData(int page, int pageSize);

        void getShareBean(int recode);
    }

    public interface VoteHistoryView extends MvpView<VoteHistoryPresenter> {
        void noNet();

        void showEmptyView();

        void showData(HomePageVoteMode data);

        void showSharebean(VoteShareMode beanlist);
    }
}
