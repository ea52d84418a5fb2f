package com.obdatix.common.config;

/**
 * Run-time flags of the app's start.
 */
public class AppConfig {

    /**
     * Set once MainFragmentActivity has been created.
     */
    public static boolean mainFragmentOpened;
}
