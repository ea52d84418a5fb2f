package com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.GreenBeanTaskEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.RewardShowEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import io.reactivex.Observable;

public class BeanTaskContract {

    public interface BeanTaskPresenter extends Presenter{
        void getBeanTask();
        /**
         * Unlike getBeanTask, this hands the result back to the caller as an Observable rather than through
         * the view.
         */
        Observable<RewardShowEntity> requestRewardShow();
    }

    public interface BeanTaskView extends MvpView<BeanTaskPresenter> {

        void badNet();
        void showEmptyView();
        void showBeanTask(GreenBeanTaskEntity entity);
    }
}
