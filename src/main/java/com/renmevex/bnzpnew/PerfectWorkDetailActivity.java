/*
 * Forwards its intent extras to the /jobs/workdetail route and finishes immediately, so it shows
 * no screen of its own; setupUI does nothing.
 */
package com.renmevex.bnzpnew;

import android.os.Bundle;

import com.obdatix.base.BaseActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

@Deprecated
public class PerfectWorkDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouteNavigator.newInstance("/jobs/workdetail").withBundle(getIntent().getExtras()).navigation(this);
        finish();
    }
    @Override
    protected void setupUI(Bundle savedInstanceState) {
    }
}
