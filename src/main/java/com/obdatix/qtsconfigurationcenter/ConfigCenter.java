package com.obdatix.qtsconfigurationcenter;

/**
 * Static access to the configuration centre for Java callers.
 */
public class ConfigCenter {

    public static class ConfigValues {

        /**
         * The value the centre holds for key, or defaultValue when it has none.
         */
        public static String getValue(String key, String defaultValue) {
            return ConfigurationCenter.INSTANCE.getValue(key, defaultValue);
        }
    }
}
