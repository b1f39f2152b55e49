package com.fenbelio.mobile.util;

import android.content.Context;

import com.fenbelio.mobile.BuildConfig;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;

/**
 * Switches of features that depend on the build or on the developer settings.
 */
public final class FeatureUtils {

    private static final String BUILD_TYPE_BETA = "beta";

    private FeatureUtils() {}

    /**
     * A beta build: API requests say so in a header.
     */
    public static boolean isBeta() {
        return BuildConfig.BUILD_TYPE.contains(BUILD_TYPE_BETA);
    }

    /**
     * Whether the developer-endpoint setting is on, so the app talks to another server.
     */
    public static boolean isDevEnvironment() {
        Context context = ImgurApplication.getAppContext();
        return ImgurSharedPrefs.getDefaultPrefs().getBoolean(context.getString(R.string.develop_mode_enabled_key), false);
    }

    /**
     * Added network latency, a tool of debug builds only.
     */
    public static boolean isHighLatencyEnabled() {
        return false;
    }

    /**
     * Leak watching, a tool of debug builds only (LeakCanaryHelper does nothing in this build).
     */
    public static boolean isLeakCanaryEnabled() {
        return false;
    }

    /**
     * Every supported Android version decodes WebP, the smaller image format.
     */
    public static boolean useWebp() {
        return true;
    }
}
