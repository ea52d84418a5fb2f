package com.obdatix.common.constant;

import android.net.Uri;

/**
 * Run-time flags and fixed names shared across modules. The base URLs are in
 * com.obdatix.common.util.AppConfig.
 */
public class AppConfig {

    /**
     * Screen width in pixels, set by LoadingActivity at start.
     */
    public static int screenWidth;

    /**
     * Whether the current city has intern jobs; set by the home page from the server's answer.
     */
    public static boolean hasIntern;

    /**
     * BaseWebActivity: when true, a web page that is not an ad simply closes (returning its result);
     * when false, closing it opens the city choice or the main screen.
     */
    public static boolean ch = true;

    /**
     * Broadcast actions carrying the conversation list (extra "conversations", a JSON array).
     */
    public static final String ACTION_CONVERSATION_LIST = "ACTION_CONVERSATION_LIST";
    public static final String UPDATE_CONVERSATIONS = "UPDATE_CONVERSATIONS";

    /**
     * The system calendar provider's tables.
     */
    public static final Uri CALENDAR_URI = Uri.parse("content://com.android.calendar/calendars");
    public static final Uri CALENDAR_EVENT_URI = Uri.parse("content://com.android.calendar/events");
    public static final Uri CALENDAR_REMINDER_URI = Uri.parse("content://com.android.calendar/reminders");
}
