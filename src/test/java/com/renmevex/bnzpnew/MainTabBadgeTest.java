package com.renmevex.bnzpnew;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obdatix.common.http.CommonLoginInterceptor;
import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.DBUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.mobile.qtspush.MessageProcessor;
import com.obdatix.mobile.qtspush.QtsPush;
import com.obdatix.untils.ForegroundTracker;
import com.quanovan.qtracker.QTracker;
import com.readystatesoftware.viewbadger.BadgeView;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main tabs' unread badge: when the IM reports unread messages (the "HX_COUNT" broadcast),
 * MainFragmentActivity shows a signed-in user the count in a badge on the message tab; none left
 * hides it.
 * StartRunner keeps the screen's requests on the backend stand-in. The app's own start
 * (MainApplicationLike) is not in the build yet (it needs com.obdatix.push), so the test does the
 * part of it the screen relies on: HTTP client and tracking, image loaders, push channels.
 */
@RunWith(StartRunner.class)
@Config(application = Application.class)
public class MainTabBadgeTest {

    @Test
    public void unreadMessagesShowABadgeOnTheMessageTab() throws Exception {
        startAsTheAppDoes((Application) RuntimeEnvironment.getApplication());
        // a signed-in user: signed out, the screen keeps the badge hidden
        DBUtil.setToken(RuntimeEnvironment.getApplication(), "token-of-a-signed-in-user");
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        View messageTab = activity.findViewById(R.id.message_image_layout);

        activity.sendBroadcast(new Intent("HX_COUNT").putExtra("count", 5));
        shadowOf(Looper.getMainLooper()).idle();
        BadgeView badge = badgeOver(messageTab);
        assertNotNull("no badge on the message tab", badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());

        activity.sendBroadcast(new Intent("HX_COUNT").putExtra("count", 120));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("99+", badge.getText().toString());

        activity.sendBroadcast(new Intent("HX_COUNT").putExtra("count", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** As MainApplicationLike.onCreate does it, with a push message processor that ignores all. */
    private static void startAsTheAppDoes(Application application) throws Exception {
        HttpClient2.Builder httpBuilder = new HttpClient2.Builder()
                .baseUrl(AppConfig.apiBaseUrl)
                .timeout(30)
                .isDebug(BuildConfig.DEBUG)
                .addInterceptor(new CommonLoginInterceptor(application));
        QTracker.init(application, new QTracker.QTrackerConfig()
                .setDHBuilder(httpBuilder)
                .setDebug(BuildConfig.DEBUG));
        HttpClient2.getInstance().addBaseUrl("api", AppConfig.apiBaseUrl);
        HttpClient2.getInstance().addBaseUrl(QTracker.HOST_URL_KEY, AppConfig.ptpUrl);
        ForegroundTracker.init(application);
        Fresco.initialize(application);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        QtsPush.init(application, IgnoringProcessor.class);
        QtsPush.initDefaultChannel(application);
    }

    public static class IgnoringProcessor extends MessageProcessor {
        @Override
        public void onReceivePassThroughMessage(Context context, String message) {
        }

        @Override
        public void onNotificationMessageArrived(Context context, String title, String content, String extra) {
        }

        @Override
        public void onNotificationMessageClicked(Context context, String title, String content, String extra) {
        }
    }

    /** The badge sits beside the tab's icon in the frame that now holds it. */
    private static BadgeView badgeOver(View target) {
        ViewGroup frame = (ViewGroup) target.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) frame.getChildAt(i);
            }
        }
        return null;
    }
}
