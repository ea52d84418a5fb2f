package com.obdatix.common.ui;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.obdatix.common.R;
import com.obdatix.common.route.RouteConfig;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartEnvironment;
import com.renmevex.bnzpnew.start.StartRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web pages open from their routes with the URL the caller passes and load it; the
 * QTuanBao page asks the backend whether to show its skip button (data:
 * backend/qtbUserCenter/qtb/baseData/webview/showed.json) and the button opens the served target.
 */
@RunWith(StartRunner.class)
public class WebPagesTest {

    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        StartDriver.awaitARouter();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private Intent nextStarted(android.app.Activity from) throws Exception {
        StartDriver.pump(300);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return next;
    }

    @Test
    public void baseWebPageOpensFromItsRouteAndLoadsTheUrl() throws Exception {
        RouteConfig.WebRoutes.routeToBaseWebActivity(host, "http://localhost/guide.html");
        Intent intent = nextStarted(host);
        assertEquals(BaseWebActivity.class.getName(), intent.getComponent().getClassName());

        BaseWebActivity<?> page = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        assertEquals("http://localhost/guide.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void aPageGetsTheLocationOnlyWhenTheUserAllowsIt() {
        BaseWebActivity<?> page = Robolectric.buildActivity(BaseWebActivity.class,
                new Intent().putExtra("prdUrl", "http://localhost/map.html")).setup().get();
        List<String> answers = new ArrayList<>();
        shadowOf(page.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost/",
                (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain));
        assertTrue(answers.isEmpty());

        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        assertEquals(Collections.singletonList("http://localhost/ true false"), answers);
    }

    @Test
    public void aPageWithoutUrlSaysSoAndCloses() {
        BaseWebActivity<?> page = Robolectric.buildActivity(BaseWebActivity.class,
                new Intent().putExtra("from", "test")).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(page.getString(R.string.extras_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qTuanBaoPageLoadsItsUrlAndShowsTheServedSkipButton() throws Exception {
        RouteConfig.WebRoutes.routeToQTuanBaoWebActivity(host, "http://localhost/qtb.html", "homeme_qtbao", "QTB", 5);
        Intent intent = nextStarted(host);
        assertEquals(QTuanBaoWebActivity.class.getName(), intent.getComponent().getClassName());

        QTuanBaoWebActivity page = Robolectric.buildActivity(QTuanBaoWebActivity.class, intent).setup().get();
        assertEquals("http://localhost/qtb.html", shadowOf(page.webView).getLastLoadedUrl());
        View skip = page.findViewById(R.id.iv_float_skip);
        assertEquals(View.GONE, skip.getVisibility());

        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "http://localhost/qtb.html");
        StartDriver.pump(1500);
        assertTrue(StartEnvironment.backend().requests().contains("POST /qtbUserCenter/qtb/baseData/webview/showed"));
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();
        Intent target = nextStarted(page);
        assertEquals(QTuanBaoWebActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("http://localhost/qtb-next.html", target.getStringExtra("prdUrl"));
    }
}
