/*
 * Pairs the order-list presenter, which pages orders by page and rows with a refresh flag, with
 * the view that receives each page and whether more may follow.
 */
package com.obdatix.grassgroup.contract;

import com.obdatix.grassgroup.entity.GrassGroupOrderEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public interface OrderListContract {
    interface OrderListPresenter extends Presenter{
        void requestOrderList(boolean isRefresh,int page,int rows);
    }

    interface OrderListView extends MvpView<OrderListPresenter>{
        void showOrderList(List<GrassGroupOrderEntity> list,boolean hasMore);
    }
}
