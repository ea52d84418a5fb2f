package com.obdatix.common.util.log;

/**
 * Debug logging by tag (through LogPrinter, as AppLog).
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        LogPrinter.d(tag, msg);
    }
}
