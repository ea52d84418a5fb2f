/*
 * Pairs a presenter that loads bean detail records by page and page size with a view that receives
 * a GreenBeanDetailEntity, or the showEmpty or badNet signal.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.GreenBeanDetailEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class BeanDetailContract {

    public interface BeanDetailPresenter extends Presenter{
        void getBeanDetail(int page,int pageSize);

    }
    public interface BeanDetailView extends MvpView<BeanDetailPresenter> {

        void badNet();
        void showDetail(GreenBeanDetailEntity entity);
        void showEmpty();
    }
}
