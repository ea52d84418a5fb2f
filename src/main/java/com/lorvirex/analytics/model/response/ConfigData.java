/*
 * Holds configuration values parsed from a server response. Strings default to empty and the
 * counters to "0". The short getters return URL-decoded forms of selected fields. getSy returns a
 * new empty SyncData when none was provided, so it never returns null.
 */
package com.lorvirex.analytics.model.response;

import android.net.Uri;

import java.util.Map;

public class ConfigData {

    public String appKey = "";
    public String appVersion = "";
    public String uniqueId = "";
    public String deviceToken = "";
    public String trackingId = "";
    public String channel = "";
    public String campaign = "";
    public String referrer = "";
    public String installSource = "";
    public String language = "";
    public String userAgent = "";
    public String sessionToken = "";
    public String region = "";
    public String fullUrl = "";
    public String retryCount = "0";
    public String sampleRate = "0";
    public Map<String, String> extraParams;
    public SyncData syncData;
    public String payload = "";
    public String signature = "";
    public String nonce = "";
    public String extraInfo = "";

    public Map<String, String> customParams;

    public String getIu() {
        // Uri.decode restores percent escapes, so "a%20b" becomes "a b".
        return Uri.decode(uniqueId);
    }

    public String getIw() {
        return Uri.decode(deviceToken);
    }

    public String getTu() {
        return Uri.decode(trackingId);
    }

    public String getAu() {
        return Uri.decode(userAgent);
    }

    public String getSu() {
        return Uri.decode(sessionToken);
    }

    public String getFu() {
        return Uri.decode(fullUrl);
    }

    public SyncData getSy() {
        return syncData != null ? syncData : new SyncData();
    }


}
