package com.lorvirex;

/**
 * Whether analytics reports carry the stored coordinates. Off: nothing in the app turns it on.
 */
public class LocationConfig {

    private static final LocationConfig instance = new LocationConfig();

    private LocationConfig() {
    }

    public static LocationConfig getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return false;
    }
}
