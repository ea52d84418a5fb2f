/*
 * Routed screen with no content of its own: as soon as its view is initialised, it opens the
 * edit-address route with EditAddressActivity.TAG set to 0.
 */
package com.renmevex.bnzpnew.greenbeanshop.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.base.mvp.Presenter;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

@Route(path = "/shop/add/address")
public class AddAddressActivity extends AbsBackActivity<Presenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.beanshop_activity_add_address;
    }

    @Override
    protected void initView() {
        RouteNavigator.newInstance("/shop/edit/address")
                .withInt(EditAddressActivity.TAG, 0)
                .navigation();
        // Finishing right after navigation takes this screen off the back stack.
        finish();
    }

}
