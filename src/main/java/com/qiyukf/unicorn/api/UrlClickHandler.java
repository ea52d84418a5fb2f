/*
 * Base handler for hyperlink taps; by default it returns false without doing anything.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

/**
 * 点击消息中的超链接事件监听。
 */
public abstract class UrlClickHandler {

    public boolean onUrlClick(Context context, String url) {
        return false;
    }
}
