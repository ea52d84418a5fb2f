package com.qiyukf.unicorn.api;

/**
 * 会话界面未读消息数更新监听。
 */
public interface UnreadCountListener {

    /**
     * 未读消息数变化回调。
     *
     * @param unreadCount 未读消息数
     */
    public void onUnreadCountChange(int unreadCount);
}
