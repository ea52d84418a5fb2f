// Replaces BridgeWebViewClient of the open JsBridge library (com.github.lzyzsd.jsbridge, not
// served): takes the page's bridge messages out of the URL loads (yy://message/<url-encoded JSON>)
// and hands them to the BridgeWebView; once a page has loaded, installs the page side of the
// bridge and sends what was waiting. Other URLs load as usual.
package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BridgeWebView.MESSAGE_URL)) {
            try {
                String json = URLDecoder.decode(url.substring(BridgeWebView.MESSAGE_URL.length()), "UTF-8");
                webView.handleMessageFromPage(json);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a message that cannot be decoded is dropped
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageLoaded();
    }
}
