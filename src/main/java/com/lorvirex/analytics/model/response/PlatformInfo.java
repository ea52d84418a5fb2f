/*
 * Platform name, version and identifier, each defaulting to an empty string.
 */
package com.lorvirex.analytics.model.response;

public class PlatformInfo {
    public String name = "";
    public String version = "";
    public String identifier = "";
}
