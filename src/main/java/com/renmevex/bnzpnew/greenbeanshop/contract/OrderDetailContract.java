/*
 * Extends the shared order actions for a single order. The presenter is given the order id and
 * loads the detail by order number, and the view shows the detail, the cancel and delete results,
 * and the payment data.
 */
package com.renmevex.bnzpnew.greenbeanshop.contract;

import com.renmevex.bnzpnew.greenbeanshop.entity.PayInfoEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderDetailResp;

public interface OrderDetailContract {
    interface OrderDetailView extends OrderActionContract.OrderActionView<OrderDetailPresenter> {
        void showDetail(OrderDetailResp entity);
        void showCancelSuccess();
        void showDeleteSuccess();
        void setPayInfo2Pay(PayInfoEntity payInfoEntity);
        void showPayPop();
    }

    interface OrderDetailPresenter extends OrderActionContract.OrderActionPresenter {
        void getDetail(String orderNum);
        void setUpOrderId(String id);
    }
}
