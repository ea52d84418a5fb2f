/*
 * Holds the string and number constants used by the job screens: a request code, status codes "0"
 * to "4", intent and extra keys, a refresh action name, contact option labels and a flag value.
 */
package com.renmevex.bnzpnew.jobs.job.constant;

public class JobConstants {
    public static final int requestCode = 101;

    /**
     * Status codes are kept as strings, so they are compared to string fields rather than to ints.
     */
    public static final String statusCode0 = "0";

    public static final String statusCode1 = "1";

    public static final String statusCode2 = "2";

    public static final String statusCode3 = "3";

    public static final String statusCode4 = "4";

    public static final String partJobApplyIdKey = "partJobApplyId";
    public static final String idKey = "id";
    public static final String partJobIdKey = "partJobId";
    public static final String workDetailRefreshAction = "WorkDetailRefresh";
    public static final String toVolunteerKey = "toVolunteer";

    public interface ContactOptions {
        /**
         * These labels read yes, no, phone number, WeChat and QQ.
         */
        String optionFirst = "是";
        String optionSecond = "否";
        String optionThird = "手机号";
        String optionFourth = "微信";
        String qqOption = "QQ";
    }

    // Flags Constants
    public interface FlagConstants {

        /**
         * The value 1 marks a flag as enabled.
         */
        int enabledFlag = 1;

    }
}
