/*
 * Timing settings defaulting to 60 seconds between sends and 30 seconds of caching.
 */
package com.lorvirex.analytics.model.response;

public class IntervalConfig {
    public int sendIntervalSeconds = 60;
    public int cacheSeconds = 30;
}
