/*
 * Declares actions shared by the order screens: paying, cancelling, deleting and checking
 * delivery. The view interface is generic over its presenter, so the other order contracts can
 * extend it with their own presenter type.
 */
package com.renmevex.bnzpnew.greenbeanshop.contract;

import android.content.DialogInterface;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public interface OrderActionContract {
    interface OrderActionView<T extends Presenter> extends MvpView<T> {
        /**
         * Each dialog is given the listener to run when one of its buttons is clicked.
         */
        void showDeleteOrderDialog(DialogInterface.OnClickListener clickListener);

        void showCancelOrderDialog(DialogInterface.OnClickListener clickListener);

        void showCheckExpressDialog(String expressName, String expressNo);
    }

    interface OrderActionPresenter extends Presenter {
        void performPay(String orderNo);

        void cancelOrder();

        void deleteOrder();

        void checkExpress();

        void prePay();
    }
}
