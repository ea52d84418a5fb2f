/*
 * Holds app-wide settings as static fields. A static initializer picks one set of service base
 * URLs by switching on a fixed environment string, and it also writes CommonConstants.envFlag. The
 * remaining constants are the version, document-link and event-tag strings. Because the switch key
 * is the literal "PRODUCE", only the production branch ever runs, and changing that literal is
 * what selects another environment. The URL fields are non-final, so reading any of them triggers
 * class initialization and sees the chosen values. The final String constants are compile-time
 * constants that callers inline without loading this class.
 */
package com.obdatix.common.util;

import com.obdatix.common.constant.CommonConstants;

public class AppConfig {

    // [app config]
    public static String userBaseUrl;
    /**
     * userBaseUrl, apiBaseUrl and ptpUrl end in "/" so relative paths can be appended directly,
     * while mobileUrl ends at the host with no slash.
     */
    public static String apiBaseUrl;
    /**
     * authUrl and qtbaoUrl end in "?token=", so callers concatenate the token value straight onto
     * them.
     */
    public static String authUrl;
    public static String ptpUrl;
    public static String shareMoneyUrl;
    public static String qtbaoUrl;
    public static String mobileUrl;
    public static String safeAnswerUrl;
    public static String topicBetUrl;
    public static String treeLevelUrl;
    /**
     * Public and mutable, unlike the final constants, so any caller can change it for the whole
     * process.
     */
    public static String defaultCode = "0";
    /**
     * Compile-time constant: callers get this value inlined when they are compiled, so changing it
     * needs those callers rebuilt.
     */
    public static final String appVersion = "4.22.0";
    public static final String pinanPdfUrl = "http://static.jobapp.example/pinanbaoxian-pdf/";  // 平安保险电子保单地址
    public static final String zhimaAuthUrl = "http://auth.jobapp.example/auth/zmxy/myauthentication?token=";     //芝麻信用授权路径

    static {
        // 当前构建环境
        switch ("PRODUCE") {
            // 生产
            case "PRODUCE":
                // envFlag is written as a side effect of loading this class: 4 here and 3 in every
                // other branch. Code that reads CommonConstants.envFlag before AppConfig is first
                // touched sees whatever value CommonConstants starts with.
                CommonConstants.envFlag = 4;
                userBaseUrl = "https://user.jobapp.example/";
                apiBaseUrl = "https://api.jobapp.example/";
                authUrl = "https://auth.jobapp.example?token=";
                qtbaoUrl = "https://qtbao.jobapp.example?token=";
                ptpUrl = "https://ptp.jobapp.example/";
                shareMoneyUrl = "https://m.jobapp.example/app/shareofmoney";
                mobileUrl = "https://mobile.jobapp.example";
                safeAnswerUrl = "https://m.jobapp.example/app/safeAnswer/home"; // 安全问答地址
                treeLevelUrl = "https://m.jobapp.example/app/treeLevel";
                topicBetUrl = "https://m.jobapp.example/app/topicBetHome"; // 话题竞猜地址
                break;
            // 测试
            case "TEST":
                // The test, pre-release and dev branches share envFlag 3, so that flag alone
                // cannot tell them apart; only the URL host prefixes differ.
                CommonConstants.envFlag = 3;
                userBaseUrl = "https://test-user.jobapp.example/";
                apiBaseUrl = "https://test-api.jobapp.example/";
                authUrl = "https://test-auth.jobapp.example?token=";
                qtbaoUrl = "https://test-qtbao.jobapp.example?token=";
                ptpUrl = "https://test-ptp.jobapp.example/";
                shareMoneyUrl = "https://test-m.jobapp.example/app/shareofmoney";
                mobileUrl = "http://203.0.113.1:7003";
                safeAnswerUrl = "https://test-m.jobapp.example/app/safeAnswer/home"; // 安全问答地址
                topicBetUrl = "https://test-m.jobapp.example/app/topicBetHome"; // 话题竞猜地址
                treeLevelUrl = "https://test-m.jobapp.example/app/treeLevel";
                break;
            // 预发布
            case "PRE":
                CommonConstants.envFlag = 3;
                userBaseUrl = "https://pre-user.jobapp.example/";
                apiBaseUrl = "https://pre-api.jobapp.example/";
                authUrl = "http://dev-auth.jobapp.example?token=";
                qtbaoUrl = "https://pre-qtbao.jobapp.example?token=";
                ptpUrl = "https://pre-ptp.jobapp.example/";
                shareMoneyUrl = "https://pre-m.jobapp.example/app/shareofmoney";
                mobileUrl = "http://203.0.113.1:7003";
                safeAnswerUrl = "https://pre-m.jobapp.example/app/safeAnswer/home"; // 安全问答地址
                break;
            // 开发
            case "DEV":
                CommonConstants.envFlag = 3;
                userBaseUrl = "https://dev-user.jobapp.example/";
                apiBaseUrl = "https://dev-api.jobapp.example/";
                authUrl = "http://dev-auth.jobapp.example?token=";
                qtbaoUrl = "https://dev-qtbao.jobapp.example?token=";
                ptpUrl = "https://dev-ptp.jobapp.example/";
                shareMoneyUrl = "https://dev-m.jobapp.example/app/shareofmoney";
                mobileUrl = "http://203.0.113.1:7002";
                safeAnswerUrl = "https://dev-m.jobapp.example/app/safeAnswer/home"; // 安全问答地址
                topicBetUrl = "https://dev-m.jobapp.example/app/topicBetHome"; // 话题竞猜地址
                treeLevelUrl = "https://dev-m.jobapp.example/app/treeLevel";
                break;
        }
    }

    // event start
    public static final String other = "OTHER";
    /**
     * Event and entry-point tags that callers compare or send as plain strings. Most are upper
     * snake case, but tabBarMode and the two qts_click values are lower case and must be matched
     * exactly as written.
     */
    public static final String homePageRecommendation = "HOME_PAGE_RECOMMENDATION";
    public static final String partJobCommon = "PART_JOB_COMMON";
    public static final String practice = "PRACTICE";
    public static final String partJobLabelList = "PART_JOB_LABEL_LIST";
    public static final String taskBaseDetail = "TASK_BASE_DETAIL";
    public static final String companyPoster = "COMPANY_POSTER";
    public static final String partJob = "PART_JOB";
    public static final String boutiquePartJob = "BOUTIQUE_PART_JOB";
    public static final String tabBarMode = "tabBarMode";

    public static final String messageFlag = "MESSAGE_FLAG";
    public static final String deleteHuihua = "DELETE_HUIHUA";
    public static final String addGroup = "ADD_GROUP";

    public static final String partJobLabelApply = "PART_JOB_LABEL_APPLY";
    public static final String qtsClickItems = "qts_click_items";
    public static final String qtsClickInternItems = "qts_click_intern_items";
    public static final String promotionAdPartJobApply = "PROMOTIONAD_PART_JOB_APPLY";
    public static final String subscribePartJobApply = "SUBSCRIBE_PART_JOB_APPLY";
    public static final String guessYouLikeApply = "GUESS_YOU_LIKE_APPLY";// 猜你喜欢
    public static final String posterSliderApply = "POSTER_SLIDER_APPLY";
    public static final String companyPosterApply = "COMPANY_POSTER_APPLY";
    public static final String partJobShareApply = "PART_JOB_SHARE_APPLY";// 兼职分享
    public static final String searchPartJobApply = "SEARCH_PART_JOB_APPLY";//搜索
    public static final String pushPartJobApply = "PUSH_PART_JOB_APPLY";//推送
    // event end
}
