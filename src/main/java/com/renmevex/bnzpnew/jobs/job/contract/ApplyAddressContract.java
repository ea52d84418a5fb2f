/*
 * Pairs a view and a presenter for submitting an address, with the presenter's request and the
 * view's result callback matched by name: applyAddress takes province, city, district and street
 * text, and applyAddressResult carries no data.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class ApplyAddressContract {

    public interface ApplyAddressView extends MvpView<ApplyAddressPresenter> {


        void applyAddressResult();

    }

    public interface ApplyAddressPresenter extends Presenter {
        void applyAddress(String province,String city,String district,String address);
    }
}
