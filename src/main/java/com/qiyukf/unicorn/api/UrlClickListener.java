/*
 * Receives the context and URL when a hyperlink in a message is tapped.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

/**
 * 点击消息中的超链接事件监听。
 */
public interface UrlClickListener {
    void onURLClicked(Context context, String url);
}
