// Stand-in for the MagicWindow mLink SDK (cn.magicwindow, not served): page statistics. Each resume and
// pause of a page is recorded as a page view through the app's own analytics classes (com.lorvirex), which
// send the batch to the tracking URL once it holds ten.
package cn.magicwindow;

import android.content.Context;

import com.lorvirex.analytics.model.event.PageViewEvent;

public class Session {
    public static void onResume(Context context) {
        pageView(context);
    }

    public static void onPause(Context context) {
        pageView(context);
    }

    private static void pageView(Context context) {
        PageViewEvent event = new PageViewEvent();
        event.pageName = context.getClass().getName();
        event.save();
    }
}
