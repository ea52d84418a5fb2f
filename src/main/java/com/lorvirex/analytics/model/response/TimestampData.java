/*
 * Holds a single timestamp value as a long.
 */
package com.lorvirex.analytics.model.response;

public class TimestampData {
    public long timestamp;
}
