package com.renmevex.bnzpnew.jobs.job.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.StringUtils;

public class JumpDetailReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Defaults to "", so a missing URL skips navigation.
        String targetUrl = BundleUtil.parse( bundle, "targetUrl", "" );
        if (!StringUtils.isEmpty(targetUrl)) {
            // The whole bundle, including partJobId, is passed on to the route.
            RouteNavigator.newInstance( targetUrl ).withBundle(bundle).navigation(context);
        }
    }
}
