/*
 * Intercepts page loads in a bridge WebView. It reports page starts and titles to an optional
 * listener and hands tel: links to it. It opens WeChat and Alipay payment links in outside apps,
 * and escapes stray percent and plus characters in other URLs before the bridge handles them.
 * Every page load that hits an SSL certificate error is cancelled.
 */
package com.obdatix.common.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.obdatix.common.util.log.AppLog;
import com.obdatix.lib.validate.StringUtils;

public class QtsWebViewClient extends BridgeWebViewClient {
    private final static String TAG = QtsWebViewClient.class.getSimpleName();

    /**
     * onPageFinished reads the title from this stored view, not from the view passed into the
     * callback.
     */
    private WebView webView;
    private Activity activity;
    /**
     * Optional; every use checks for null, so page events are silently dropped until setListener
     * is called.
     */
    private WebViewListener listener;


    public QtsWebViewClient(BridgeWebView webView, Activity activity) {
        super(webView);
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (listener != null) {
            listener.onPageStart(view, url, favicon);
        }
        AppLog.d(TAG, "--->onPageStarted " + "\nUrl=" + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!StringUtils.isEmpty(webView.getTitle()) && listener != null) {
            listener.setNTitle(webView.getTitle());
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from loading tel: links; the listener handles them.
        if (url.startsWith("tel:")) {
            if (listener != null) {
                listener.onCallPhone(url);
            }
            return true;
        } else if (url.startsWith("weixin://wap/pay?")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            activity.startActivity(intent);
            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url)));
            } catch (Exception e) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        } else {
            // A % not followed by two hex digits becomes %25, so a%zz turns into a%25zz while %41
            // is untouched. Every + then becomes %2B, so URL decoding, which fails on a bare % and
            // reads + as a space, keeps both characters.
            url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            url = url.replaceAll("\\+", "%2B");
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        AppLog.d(TAG, "--->onPageStarted " + "\nfailingUrl=" + failingUrl + "\nerrorCode=" + errorCode +
                "\ndescription=" + description);
    }

    // 处理Https请求SSL证书报错问题
    @Override
    public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
        // The message goes only to the debug log; whatever the error type, the load is cancelled
        // below.
        String message = "SSL证书错误。";
        switch (error.getPrimaryError()) {
            case SslError.SSL_NOTYETVALID:
                message = "证书尚未生效，";
                break;
            case SslError.SSL_EXPIRED:
                message = "证书已过期，";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "证书主机名称不匹配，";
                break;
            case SslError.SSL_UNTRUSTED:
                message = "证书颁发机构不受信任，";
                break;
            case SslError.SSL_DATE_INVALID:
                message = "证书的日期无效，";
                break;
            default:
                break;
        }
        AppLog.d(TAG, "--->onReceivedSslError " + "\nmessage=" + message + "\nerror=" + error);
        // Cancelling makes the WebView treat the page as failed instead of loading it past the
        // certificate error.
        handler.cancel();
    }


    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    public interface WebViewListener {

        void onPageStart(WebView view, String url, Bitmap favicon);

        void setNTitle(String title);

        void onCallPhone(String phoneNum);
    }

}
