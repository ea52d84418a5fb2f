package com.obdatix.jsbridge;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.obdatix.common.R;
import com.obdatix.common.ui.BaseWebActivity;
import com.obdatix.common.util.DBUtil;
import com.obdatix.jsbridge.dispatch.Dispatcher;
import com.obdatix.jsbridge.message.RequestMessage;
import com.obdatix.jsbridge.message.ResponseMessage;
import com.obdatix.jsbridge.subscriber.Subscriber;
import com.renmevex.bnzpnew.start.StartRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bridge's dispatcher: a request message goes to the subscriber of its method and the
 * subscriber's answer goes back; a method nobody subscribed to is answered 3002. On a web page,
 * the page's plain send (the bridge's default handler) reaches the same dispatcher, and data that
 * is not a request message is answered 3001.
 */
@RunWith(StartRunner.class)
public class DispatcherTest {

    /** A subscriber that answers with its own name and the params it got. */
    private static Subscriber echo(final String method, final String name) {
        return new Subscriber() {
            @Override
            public String subscribe() {
                return method;
            }

            @Override
            public void onCall(RequestMessage requestMessage, CallBackFunction callBack) {
                ResponseMessage<String> response = new ResponseMessage<>();
                response.setData(name + ":" + requestMessage.getParams());
                callBack.onCallBack(JSON.toJSONString(response));
            }
        };
    }

    @Test
    public void aRequestReachesItsSubscriberAndIsAnswered() {
        JsBridgeHelper bridge = JsBridgeHelper.inject(new BridgeWebView(RuntimeEnvironment.getApplication()))
                .subscribe(echo("share", "first"))
                .subscribe(echo("share", "second"));
        Dispatcher dispatcher = bridge.getMessageDispatcher();
        final List<String> answers = new ArrayList<>();

        RequestMessage request = new RequestMessage();
        request.setMethod("share");
        request.setParams("{\"id\":3}");
        dispatcher.dispatch(request, answers::add);
        request = new RequestMessage();
        request.setMethod("missing");
        dispatcher.dispatch(request, answers::add);

        assertEquals(2, answers.size());
        ResponseMessage<?> shared = JSON.parseObject(answers.get(0), ResponseMessage.class);
        assertEquals(0, shared.getCode());
        assertEquals("second:{\"id\":3}", shared.getData());
        assertEquals(Dispatcher.CODE_NO_METHOD, JSON.parseObject(answers.get(1), ResponseMessage.class).getCode());
    }

    private static WebView webViewOf(BaseWebActivity<?> page) {
        ViewGroup container = page.findViewById(R.id.ll_webview_container);
        return (WebView) container.getChildAt(0);
    }

    /** What the page's WebViewJavascriptBridge.send(data, callback) sends; returns the answer. */
    private static JSONObject send(BaseWebActivity<?> page, String data) throws Exception {
        WebView webView = webViewOf(page);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        JSONObject call = new JSONObject().put("data", data).put("callbackId", "cb_1_1");
        assertTrue(client.shouldOverrideUrlLoading(webView,
                "yy://message/" + URLEncoder.encode(call.toString(), "UTF-8").replace("+", "%20")));
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        JSONObject answer = new JSONObject(js.substring(js.indexOf(prefix) + prefix.length(), js.lastIndexOf(')')));
        assertEquals("cb_1_1", answer.getString("responseId"));
        return new JSONObject(answer.getString("responseData"));
    }

    @Test
    public void aPagesPlainSendIsDispatchedAndBadDataRefused() throws Exception {
        DBUtil.setToken(RuntimeEnvironment.getApplication(), "token-1");
        Intent intent = new Intent().putExtra("prdUrl", "http://localhost/page.html");
        BaseWebActivity<?> page = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        WebView webView = webViewOf(page);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://localhost/page.html");

        JSONObject info = send(page, "{\"method\":\"getAppInfo\",\"params\":\"{}\"}");
        assertEquals(0, info.getInt("code"));
        assertEquals("token-1", info.getJSONObject("data").getString("token"));

        assertEquals(3001, send(page, "not a message").getInt("code"));
    }
}
