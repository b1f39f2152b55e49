/*
 * Sends video-player log calls to Timber under one tag and drops anything below INFO priority.
 * Each level has an overload with and one without a Throwable, and all of them go through sendLog,
 * which checks the priority and then formats the message with the English locale.
 */
package com.fenbelio.androidshared.ui.videoplayer;

import android.util.Log;

import java.util.Locale;

import timber.log.Timber;

public final class Logger {
    // minimum priority that gets logged
    private static final int LOG_PRIORITY = Log.INFO;

    public static void d(String message, Object... args) {
        sendLog(Log.DEBUG, null, message, args);
    }

    public static void e(String message, Object... args) {
        sendLog(Log.ERROR, null, message, args);
    }

    public static void i(String message, Object... args) {
        sendLog(Log.INFO, null, message, args);
    }

    public static void log(int priority, String message, Object... args) {
        sendLog(priority, null, message, args);
    }

    private static void sendLog(int priority, Throwable t, String message, Object... args) {
        // The format is applied only after the priority check, so filtered calls never run
        // String.format and a format string that does not match its arguments throws only at a
        // level that gets logged.
        if(priority >= LOG_PRIORITY) {
            // Timber.tag applies only to the next log call, so the tag and the log call must stay
            // together.
            Timber.tag("Videoplayer");
            Timber.log(priority, t, String.format(Locale.ENGLISH, message, args));
        }
    }

    public static void v(String message, Object... args) {
        sendLog(Log.VERBOSE, null, message, args);
    }

    public static void w(String message, Object... args) {
        sendLog(Log.WARN, null, message, args);
    }

    public static void wtf(String message, Object... args) {
        sendLog(Log.ASSERT, null, message, args);
    }

    public static void d(Throwable t, String message, Object... args) {
        sendLog(Log.DEBUG, t, message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        sendLog(Log.ERROR, t, message, args);
    }

    public static void i(Throwable t, String message, Object... args) {
        sendLog(Log.INFO, t, message, args);
    }

    public static void log(int priority, Throwable t, String message, Object... args) {
        sendLog(priority, t, message, args);
    }

    public static void v(Throwable t, String message, Object... args) {
        sendLog(Log.VERBOSE, t, message, args);
    }

    public static void w(Throwable t, String message, Object... args) {
        sendLog(Log.WARN, t, message, args);
    }

    public static void wtf(Throwable t, String message, Object... args) {
        sendLog(Log.ASSERT, t, message, args);
    }

}
