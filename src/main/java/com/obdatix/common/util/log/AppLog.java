/*
 * Static logging facade in which each method passes its message through formatMessage and hands
 * it, with the tag and any Throwable, to LogPrinter at the level its name gives. debug is a second
 * entry point for the d level. ui, res and audio fix the tag and always log at info level. The w
 * overload without a message logs an empty message alongside the Throwable.
 */
package com.obdatix.common.util.log;

public class AppLog {

    public static final void v(String tag, String msg) {
        LogPrinter.v(tag, formatMessage(msg));
    }

    public static final void v(String tag, String msg, Throwable tr) {
        LogPrinter.v(tag, formatMessage(msg), tr);
    }

    public static final void d(String tag, String msg) {
        LogPrinter.d(tag, formatMessage(msg));
    }

    public static final void d(String tag, String msg, Throwable tr) {
        LogPrinter.d(tag, formatMessage(msg), tr);
    }

    /**
     * Debug level, like d.
     */
    public static final void debug(String tag, String msg) {
        LogPrinter.d(tag, formatMessage(msg));
    }

    public static final void i(String tag, String msg) {
        LogPrinter.i(tag, formatMessage(msg));
    }

    public static final void i(String tag, String msg, Throwable tr) {
        LogPrinter.i(tag, formatMessage(msg), tr);
    }

    public static final void w(String tag, String msg) {
        LogPrinter.w(tag, formatMessage(msg));
    }

    public static final void w(String tag, String msg, Throwable tr) {
        LogPrinter.w(tag, formatMessage(msg), tr);
    }

    public static final void w(String tag, Throwable tr) {
        LogPrinter.w(tag, formatMessage(""), tr);
    }

    public static final void e(String tag, String msg) {
        LogPrinter.e(tag, formatMessage(msg));
    }

    public static final void e(String tag, String msg, Throwable tr) {
        LogPrinter.e(tag, formatMessage(msg), tr);
    }

    public static final void ui(String msg) {
        LogPrinter.i("ui", formatMessage(msg));
    }

    public static final void res(String msg) {
        LogPrinter.i("RES", formatMessage(msg));
    }

    public static final void audio(String msg) {
        LogPrinter.i("AudioRecorder", formatMessage(msg));
    }

    /**
     * Every method routes its message through here, so one change formats all output; it returns
     * msg unchanged, so a null message reaches LogPrinter as null.
     */
    private static String formatMessage(String msg) {
        return msg;
    }

}
