/*
 * Contract for the vote page. The presenter requests a paged vote list, the top three, the bean
 * balance, a vote and share beans. The view receives each answer through its own show method, with
 * showEmpty and showNoNet as the non-data outcomes.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.HomePageVoteMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.VoteShareMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.VoteTopBean;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class VoteContract {

    public interface VotePresenter extends Presenter {
        void getVoteList(int page,int pageSize);
        void getVoteTop3();
        void getBeanBanlance();
        /**
         * Both the ids and the money amount are passed as strings.
         */
        void gotoVote(String activityId,String optionId,String money);
        void getVoteShareBean(int votype);
    }

    public interface VoteView extends MvpView<VotePresenter> {

        void showVoteList(HomePageVoteMode data);

        void showEmpty();

        void showNoNet();

        void showTop3(VoteTopBean top3);

        /**
         * Balance and vote results arrive as raw BaseResponse values, not entity types.
         */
        void showBeanBalance(BaseResponse num);

        void showVoteResult(BaseResponse result);

        void showShareBean(VoteShareMode beanlist);


    }
}
