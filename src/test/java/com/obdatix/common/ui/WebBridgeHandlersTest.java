package com.obdatix.common.ui;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obdatix.common.R;
import com.obdatix.lib.qtsrouterapi.route.entity.JumpUrlEntity;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web screen's bridge as BaseWebActivity joins it: the page calls a native method through the
 * "callNative" handler (WebViewJavascriptBridge.callHandler), the dispatcher hands it to the
 * screen's subscriber, and the page's callback gets the answer.
 */
@RunWith(StartRunner.class)
public class WebBridgeHandlersTest {

    private ActivityController<BaseWebActivity> controller;
    private BaseWebActivity<?> activity;
    private WebViewClient client;

    private void openPage() {
        Intent intent = new Intent().putExtra("prdUrl", "http://localhost/page.html");
        controller = Robolectric.buildActivity(BaseWebActivity.class, intent).setup();
        activity = controller.get();
        client = shadowOf(activity.webView).getWebViewClient();
        assertNotNull(client);
        client.onPageFinished(activity.webView, "http://localhost/page.html");
    }

    /** Sends what the page's callHandler("callNative", {method, params}, callback) sends; returns the answer. */
    private JSONObject call(String method, JSONObject params) throws Exception {
        JSONObject call = new JSONObject()
                .put("handlerName", "callNative")
                .put("data", new JSONObject().put("method", method).put("params", params.toString()).toString())
                .put("callbackId", "cb_7_1");
        assertTrue(client.shouldOverrideUrlLoading(activity.webView,
                "yy://message/" + URLEncoder.encode(call.toString(), "UTF-8").replace("+", "%20")));
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        assertTrue(js, js.contains(prefix));
        JSONObject answer = new JSONObject(js.substring(js.indexOf(prefix) + prefix.length(), js.lastIndexOf(')')));
        assertEquals("cb_7_1", answer.getString("responseId"));
        return new JSONObject(answer.getString("responseData"));
    }

    @Test
    public void setNavTitleShowsThePageTitle() throws Exception {
        openPage();
        JSONObject answer = call("setNavTitle", new JSONObject().put("title", "Page title"));
        assertEquals(0, answer.getInt("code"));
        assertEquals("Page title", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void closeWebViewClosesThePage() throws Exception {
        openPage();
        JSONObject answer = call("closeWebView", new JSONObject());
        assertEquals(0, answer.getInt("code"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshMakesThePageReloadWhenTheScreenReturns() throws Exception {
        openPage();
        JSONObject answer = call("refresh", new JSONObject().put("refresh", true));
        assertEquals(0, answer.getInt("code"));
        controller.pause().stop().restart().start().resume();
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void commonJumpOpensTheRouteOfItsKeyOrAnswersFailure() throws Exception {
        StartDriver.awaitARouter();
        // the jump map as the server's list sets it (RouteConfig.init)
        JumpUrlEntity entry = new JumpUrlEntity();
        entry.jumpKey = "WEB_PAGE";
        entry.targetUrl = "/common/baseweb";
        JumpUtil.updateMap(RuntimeEnvironment.getApplication(), Collections.singletonList(entry));
        openPage();

        JSONObject answer = call("commonJump", new JSONObject().put("jumpKey", "WEB_PAGE")
                .put("param", "[{\"key\":\"prdUrl\",\"value\":\"http://localhost/next.html\"}]"));
        assertEquals(0, answer.getInt("code"));
        StartDriver.pump(300);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the jump started nothing", next);
        assertEquals(BaseWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://localhost/next.html", next.getStringExtra("prdUrl"));

        answer = call("commonJump", new JSONObject().put("jumpKey", "NO_SUCH_KEY"));
        assertEquals(-1, answer.getInt("code"));
    }
}
