/*
 * Holds the action string used to signal quitting a chat group.
 */
package com.quanovan.qtsim.common;

/**
 * 退出群组
 */

public class QuitChatGroupKeys {
    public static final String ACTION_QUIT_CHAT_GROUP = "QUIT_CHAT_GROUP";

}
