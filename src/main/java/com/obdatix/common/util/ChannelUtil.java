package com.obdatix.common.util;

/**
 * The distribution channel of this install.
 */
public class ChannelUtil {

    /**
     * The channel code, as the start read it into AppConfig.defaultCode ("0" when none was found).
     */
    public static String defaultCode = AppConfig.defaultCode;
}
