/*
 * Describes one IM conversation entry with a group or a friend: chatType marks the kind, userId
 * identifies the peer, and the display fields hold the name, message text and avatar shown for it,
 * next to an unread count and a timestamp. The string fields other than userId start as empty
 * strings and timeStamp as 0, so a new bean can be shown without null checks unless a setter is
 * given null. The serialization id is fixed so stored or passed copies stay readable while the
 * fields keep their types.
 */
package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 描    述：IM 群，好友会话信息
 */
@Keep
public class QtsConversationBean implements Serializable {
    /**
     * Fixed at 1 so that deserializing does not fail on a computed id mismatch after edits that
     * keep the fields compatible; change it only when the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    private int chatType;
    private String userId;

    private String toNickname = "";
    private String toAvatar = "";
    private String displayName = ""; // 可见的 displayName
    private String displayContent = ""; // display 消息信息
    private String displayAvatar = ""; // display 头像
    private long timeStamp = 0; // 时间戳
    /**
     * No initializer, so a new conversation reports 0 unread messages.
     */
    private int unreadMsgCount;
    private String groupType = ""; // 群类型

    /**
     * Static, so bean tools do not treat it as a property; it only exposes the constant.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public String getDisplayAvatar() {
        return displayAvatar;
    }

    public void setDisplayAvatar(String displayAvatar) {
        this.displayAvatar = displayAvatar;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Lists every field, with string values and the timestamp wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "QtsConversationBean{" +
                "chatType=" + chatType +
                ", userId='" + userId + '\'' +
                ", toNickname='" + toNickname + '\'' +
                ", toAvatar='" + toAvatar + '\'' +
                ", displayName='" + displayName + '\'' +
                ", displayContent='" + displayContent + '\'' +
                ", displayAvatar='" + displayAvatar + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", unreadMsgCount=" + unreadMsgCount +
                ", groupType='" + groupType + '\'' +
                '}';
    }
}
