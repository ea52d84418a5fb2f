/*
 * Declares the address screen's view and presenter. The presenter loads the default address, loads
 * province data for a picker and saves an address, reporting back through showAddress,
 * showAddressPicker and showSuccess.
 */
package com.renmevex.bnzpnew.greenbeanshop.contract;

import cn.addapp.pickers.entity.Province;

import com.renmevex.bnzpnew.greenbeanshop.entity.resp.AddressDetailResp;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public interface AddressContract {
    interface AddressView extends MvpView<AddressPresenter>{

        void showAddress(AddressDetailResp entity);

        void showAddressPicker(List<Province> provinces);
        void showSuccess();
    }

    interface AddressPresenter extends Presenter{

        void fetchAdds();

        void getProvince();

        /**
         * Every field is passed as a string; addressId is included so that an existing address can
         * be updated.
         */
        void saveAdds(String addressId,
                      String consigneeName,
                      String tel,
                      String provinceId,
                      String areaId,
                      String townId,
                      String region,
                      String address
        );

    }
}
