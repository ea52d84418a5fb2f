/*
 * Declares the contract for a multi-store job. The presenter loads store locations for a position
 * and signs up, and the view receives MultiStoreEntity and ApplyResponseParam results.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.MultiStoreEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class MultiStoreContract {

    public interface MultiStoreView extends MvpView<MultiStorePresenter> {

        void showMultiStore(MultiStoreEntity response);

        void signMultiStoreResult(ApplyResponseParam response);

    }

    public interface MultiStorePresenter extends Presenter {

        void getMultiStoreLocations(String positionId);

        /**
         * Takes eight Strings, age included, so any reordering compiles without error.
         */
        void signMultiStore(String name, String phone, String city, String resume, String age, String gender, String education, String positionIds);


    }
}
