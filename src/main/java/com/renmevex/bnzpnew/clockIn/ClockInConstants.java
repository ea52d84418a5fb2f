/*
 * String constants for the clock-in feature: keys for passing or looking up values, plus two page
 * path strings; DETAIL_INFO_KEY is the extra name under which ClockInCardAdapter sends a card.
 */
package com.renmevex.bnzpnew.clockIn;

public class ClockInConstants {
    public static final String CLOCKIN_ID_KEY = "clockin_id";
    public static final String DETAIL_INFO_KEY = "clockin_detail_info";
    public static final String REWARDS_KEY = "clockin_rewards";
    public static final String STATUS_KEY = "clockin_status";
    public static final String FIRST_SHOW_KEY = "clockin_first_show";

    public static final String REPAIR_STATUS_KEY = "clockin_repiar_status";
    public static final String REPAIR_EVER_KEY = "clockin_repiar_ever";
    public static final String STOP_STATUS_KEY = "clockin_stop_status";
    public static final String STOP_EVER_KEY = "clockin_stop_ever";

    /**
     * Relative paths with no leading slash, unlike the route string ClockInCardAdapter navigates
     * to.
     */
    public static final String DETAIL_PAGE_PATH = "punch/dailyPunch/punchDetail/punchDetail";
    public static final String HELP_FRIEND_PATH = "punch/dailyPunch/helpFriend/helpFriend";
}
