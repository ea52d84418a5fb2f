package com.obdatix.common.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obdatix.common.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web screen's bridge as BaseWebActivity joins it: the page calls the native method
 * setNavTitle through the "callNative" handler; the screen's title shows the page's title and the
 * page's callback gets the answer (code 0).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseWebBridgeTest {

    @Test
    public void aPageCallIsAnswered() throws Exception {
        Intent intent = new Intent().putExtra("prdUrl", "http://localhost/page.html");
        BaseWebActivity<?> activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        assertNotNull(client);
        client.onPageFinished(activity.webView, "http://localhost/page.html");

        // what the page's WebViewJavascriptBridge.callHandler("callNative", data, callback) sends,
        // encoded as encodeURIComponent does
        JSONObject call = new JSONObject()
                .put("handlerName", "callNative")
                .put("data", new JSONObject().put("method", "setNavTitle")
                        .put("params", new JSONObject().put("title", "Page title").toString()).toString())
                .put("callbackId", "cb_7_1");
        assertTrue(client.shouldOverrideUrlLoading(activity.webView,
                "yy://message/" + URLEncoder.encode(call.toString(), "UTF-8").replace("+", "%20")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Page title", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
        assertNotNull(js);
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        assertTrue(js, js.contains(prefix));
        JSONObject answer = new JSONObject(js.substring(js.indexOf(prefix) + prefix.length(), js.lastIndexOf(')')));
        assertEquals("cb_7_1", answer.getString("responseId"));
        assertEquals(0, new JSONObject(answer.getString("responseData")).getInt("code"));
    }
}
