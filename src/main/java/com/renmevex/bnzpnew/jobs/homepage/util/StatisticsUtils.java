/*
 * Sends list-item statistics events whose key is a prefix from statisticsMapBean.bean followed by
 * the item position padded to three digits. The P methods fire once per position: they record each
 * reported position in showMap and skip any position already there, so a row scrolled back into
 * view is not counted again. The C methods have no such guard and fire on every call. The
 * overloads that take a JumpEntity also send its resourceId.
 */
package com.renmevex.bnzpnew.jobs.homepage.util;

import android.content.Context;

import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsMapBean;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.StatisticsUtil;

import java.util.Locale;

public class StatisticsUtils {

    private static final String TAG = "JobUtils";

    public static void statisticListViewActionP(Context context, final StatisticsMapBean statisticsMapBean, final int position) {
        // showMap works as a seen set, where a null lookup means this position has not been
        // reported; it must be non-null whenever statisticsMapBean is.
        if (statisticsMapBean != null && statisticsMapBean.showMap.get(position) == null) {
            if (statisticsMapBean.bean != null) {
                // %03d pads with zeros: position 7 gives 007, 42 gives 042, 1234 keeps all four
                // digits. The default locale sets which digit characters are used.
                String currIndex = String.format(Locale.getDefault(), "%03d", position);
                StatisticsUtil.simpleStatisticsAction(context, statisticsMapBean.bean.getPrefix_P() + currIndex);
                // Marked only after the event is sent; when bean is null nothing is marked, so a
                // later call with a bean set can still report this position.
                statisticsMapBean.showMap.put(position, true);
            }
        }
    }

    public static void statisticListViewActionC(Context context, final StatisticsMapBean statisticsMapBean, final int position) {
        if (statisticsMapBean != null) {
            if (statisticsMapBean.bean != null) {
                String currIndex = String.format(Locale.getDefault(), "%03d", position);
                StatisticsUtil.simpleStatisticsAction(context, statisticsMapBean.bean.getPrefix_C() + currIndex);
            }
        }
    }

    public static void statisticListViewActionP(Context context, final StatisticsMapBean statisticsMapBean, final int position, JumpEntity jobBean) {
        if (statisticsMapBean != null && statisticsMapBean.showMap.get(position) == null) {
            if (statisticsMapBean.bean != null) {
                String currIndex = String.format(Locale.getDefault(), "%03d", position);
                // jobBean must be non-null here, because its resourceId is read directly.
                StatisticsUtil.simpleStatisticsResourceIdAction(context, statisticsMapBean.bean.getPrefix_P() + currIndex, jobBean.resourceId);
                statisticsMapBean.showMap.put(position, true);
            }
        }
    }

    public static void statisticListViewActionC(Context context, final StatisticsMapBean statisticsMapBean, final int position, JumpEntity jobBean) {
        if (statisticsMapBean != null) {
            if (statisticsMapBean.bean != null) {
                String currIndex = String.format(Locale.getDefault(), "%03d", position);
                StatisticsUtil.simpleStatisticsResourceIdAction(context, statisticsMapBean.bean.getPrefix_C() + currIndex, jobBean.resourceId);
            }
        }
    }

}
