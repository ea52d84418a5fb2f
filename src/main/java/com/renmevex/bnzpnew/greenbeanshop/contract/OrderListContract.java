/*
 * Declares the order list pair: the presenter fetches the first page, loads further pages, and
 * runs cancel, delete, pay and pre-pay on one order. Per-row results carry the row position so the
 * view can update just that row, and paging results report whether more pages exist.
 */
package com.renmevex.bnzpnew.greenbeanshop.contract;

import android.support.annotation.NonNull;

import com.renmevex.bnzpnew.greenbeanshop.entity.PayInfoEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderItemResp;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public interface OrderListContract {
    interface OrderListView extends OrderActionContract.OrderActionView<OrderListPresenter> {
        /**
         * Declared non-null; the case of no orders has its own callback, showEmpty.
         */
        void showListContent(@NonNull List<OrderItemResp> orderItemRespList);

        void showDeleteSuccess(int position);

        void showCancelSuccess(int position);

        void showPaySuccess(int position);

        void showMoreContent(List<OrderItemResp> orderItemRespList);

        void showEmpty();

        void isLoadMore(boolean hasMore);

        void finishComplete();

        /**
         * Carries both the numeric order id and the order number string, matching the arguments
         * prePay receives.
         */
        void showPayPop(long orderNo, String orderNum, String price);

        void setPayInfo2Pay(long orderId, PayInfoEntity payInfoEntity);

    }

    interface OrderListPresenter extends Presenter {
        void cancelOrder(long orderNo, int position);

        void deleteOrder(long orderNo, int position);

        void checkExpress(String expressNo, String expressName);

        void pay(long orderNo, int position);

        void fetchList();

        void loadMore();

        void prePay(long orderNo, String orderNum);
    }
}
