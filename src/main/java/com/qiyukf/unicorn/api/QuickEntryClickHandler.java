package com.qiyukf.unicorn.api;

import android.content.Context;

/**
 * 快捷入口点击监听.
 */
public abstract class QuickEntryClickHandler {

    /**
     * @param context    上下文
     * @param sessionId  当前会话id
     * @param quickEntry 当前的快捷入口
     */
    public abstract void onClick(Context context, String sessionId, QuickEntry quickEntry);
}
