package com.renmevex.bnzpnew;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatix.common.util.DBUtil;
import com.readystatesoftware.viewbadger.BadgeView;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main tabs' unread badge: when the IM reports unread messages (the "HX_COUNT" broadcast),
 * MainFragmentActivity shows a signed-in user the count in a badge on the message tab; none left
 * hides it.
 * The app's own start (StartRunner: MainApplication and MainApplicationLike, backend stand-in) sets
 * up what the screen relies on: HTTP client and tracking, image loaders, push channels.
 */
@RunWith(StartRunner.class)
public class MainTabBadgeTest {

    @Test
    public void unreadMessagesShowABadgeOnTheMessageTab() throws Exception {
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
