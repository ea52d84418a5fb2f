/*
 * Declares the checkout pair. The presenter builds an order and loads the delivery address and
 * balance, and the view receives the payment info, the address, the balance, or a failure signal
 * through buyWithError.
 */
package com.renmevex.bnzpnew.greenbeanshop.contract;

import com.renmevex.bnzpnew.greenbeanshop.entity.PayInfoEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.ScoreEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.AddressDetailResp;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class PayContract {

    public interface PayView extends MvpView<PayPresenter> {

        void setPayInfo2Pay(PayInfoEntity payInfoEntity);

        void setAdress2View(AddressDetailResp addressDetailResp);

        void setBalance(ScoreEntity scoreEntity);

        void buyWithError();

    }

    public interface PayPresenter extends Presenter {

        void buildOrder(int goodsId, String deliveryAddressId, int quantity,
                        int payType, String remark);
        void getAdressInfo();
        void getBalance();

    }
}
