package com.obdatix.qtsconfigurationcenter;

/**
 * The configuration centre: string values the server may set under a key (hosts, switches), each
 * read with the fallback the caller passes. Nothing in this app loads values into the centre (no
 * caller starts a fetch), so it holds none and every read answers the caller's fallback.
 */
public final class ConfigurationCenter {

    public static final ConfigurationCenter INSTANCE = new ConfigurationCenter();

    private ConfigurationCenter() {
    }

    /**
     * The value set for key, or defaultValue when the centre has none.
     */
    public String getValue(String key, String defaultValue) {
        return defaultValue;
    }
}
