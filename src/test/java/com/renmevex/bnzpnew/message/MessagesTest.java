package com.renmevex.bnzpnew.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obdatix.common.util.CustomerServiceHelper;
import com.obdatix.common.util.DBUtil;
import com.quanovan.qtsim.common.QtsP2PMessageActivity;
import com.quanovan.qtsim.enterprise.MerchantsTeamAnnouncementActivity;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.message.im.utils.ImUtil;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages module's jobs under Robolectric, against the backend stand-in (StartRunner points
 * AppConfig at it; data: src/test/resources/backend/message). The app's own start
 * (MainApplication, MainApplicationLike) sets up HTTP, tracking (taps are tracked) and IM; setUp
 * adds a logged-in user.
 */
@RunWith(StartRunner.class)
public class MessagesTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        DBUtil.setToken(RuntimeEnvironment.getApplication(), "token");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void messageListFillsFromTheBackend() throws Exception {
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        StartDriver.pump(2000);

        ListView list = activity.findViewById(R.id.base_list);
        assertEquals(2, list.getAdapter().getCount());
        TextView content = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content);
        assertEquals("Your shift starts at 9", content.getText().toString());
    }

    @Test
    public void messagesTabShowsTheLatestNotificationAndOpensTheList() throws Exception {
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeMessageFragmentN()).commitNow();
        StartDriver.pump(2000);

        assertEquals("Your shift starts at 9", text(R.id.tv_notification_content));
        assertEquals("3", text(R.id.tv_notification_count));
        host.findViewById(R.id.rl_notification).performClick();
        assertEquals(MessageListActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void oneToOneAndTeamChatsOpen() throws Exception {
        ImUtil.startP2PSession(host, "company-1");
        assertOpens(P2PMessageActivity.class, nextStarted(host));

        // a tapped IM notification of a team chat (LoadingActivity hands it to ImUtil)
        IMMessage teamMessage = (IMMessage) Proxy.newProxyInstance(IMMessage.class.getClassLoader(),
                new Class<?>[]{IMMessage.class}, (proxy, method, args) ->
                        "getSessionId".equals(method.getName()) ? "team-1"
                                : "getSessionType".equals(method.getName()) ? SessionTypeEnum.Team : null);
        ImUtil.startSessionWithIMMessage(host, teamMessage);
        assertOpens(TeamMessageActivity.class, nextStarted(host));
    }

    @Test
    public void qtsP2PStartOpensTheOneToOneChat() throws Exception {
        QtsP2PMessageActivity.start(host, "company-1", null, null);
        assertOpens(QtsP2PMessageActivity.class, nextStarted(host));
        QtsP2PMessageActivity.start(host, null, "company-1");
        assertOpens(QtsP2PMessageActivity.class, nextStarted(host));
    }

    @Test
    public void customerServiceSessionOpens() throws Exception {
        CustomerServiceHelper.getInstance().toMeiqia(host);
        StartDriver.pump(500);

        Activity session = assertOpens(ServiceMessageActivity.class, nextStarted(host));
        assertEquals("在线客服", session.getTitle().toString());
    }

    @Test
    public void backAfterEditingTheAnnouncementAsksBeforeLeaving() throws Exception {
        MerchantsTeamAnnouncementActivity.start(host, "team-1", null);
        MerchantsTeamAnnouncementActivity screen = assertOpens(MerchantsTeamAnnouncementActivity.class, nextStarted(host));
        ((EditText) screen.findViewById(com.quanovan.qtsim.R.id.edt_announcement)).setText("Meet at 9");

        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        return next;
    }

    /** The intent names the screen, and the screen comes up with it and stays. */
    private static <T extends Activity> T assertOpens(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertFalse(activity.isFinishing());
        return activity;
    }
}
