package com.renmevex.bnzpnew.jobs.homepage.config;

import android.content.Context;

import com.renmevex.bnzpnew.jobs.homepage.constant.HomeDimens;
import com.obdatix.lib.validate.ScreenUtil;

/**
 * 初始化默认的值: the home feed's sizes (HomeDimens) from the context's display.
 */
public final class HomeDefaultValues {

    private HomeDefaultValues() {
    }

    public static void initDefaultValues(Context context) {
        if (context != null) {
            HomeDimens.EDGE_MARGIN = ScreenUtil.dp2px(context, 15);
        }
    }
}
