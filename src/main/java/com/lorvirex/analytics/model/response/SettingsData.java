/*
 * Server settings; getSp and getSt supply default objects for missing nested parts, and
 * lastSessionTime is -1 until set.
 */
package com.lorvirex.analytics.model.response;

public class SettingsData {
    public PlatformInfo platform;
    public IntervalConfig timing;
    public int pollInterval;
    public int retryLimit;
    public int maxEvents;
    public long lastSessionTime = -1;

    public PlatformInfo getSp() {
        return platform != null ? platform : new PlatformInfo();
    }

    public IntervalConfig getSt() {
        return timing != null ? timing : new IntervalConfig();
    }
}
