package com.appboy.support;

/** Stand-in for the Appboy SDK's log switch (see com.appboy.Appboy): the stand-in logs at debug level anyway. */
public final class AppboyLogger {

    private AppboyLogger() {
    }

    public static void setLogLevel(int level) {
    }
}
