package com.renmevex.bnzpnew.me.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.me.R;
import com.obdatix.lib.base.BaseBackActivity;

/**
 * Screen of the health certificate route: the title bar over {@link HealthCertainFragment}, which
 * gets this screen's extras (the optional "healthCertificate" URL) as its arguments.
 */
@Route(path = "/me/health_cert", name = "健康证")
public class HealthCertActivity extends BaseBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.me_fragment_container_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_health_cert_title);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            HealthCertainFragment fragment = new HealthCertainFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * The fragment's presenter starts the camera and the album from this activity, so their results
     * arrive here and are handed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
