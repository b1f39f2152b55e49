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

    // Features this version of the app ships: on.

    public static boolean tagsEnabled() {
        return true;
    }

    public static boolean isFavoriteFolderSupported() {
        return true;
    }

    public static boolean relatedTagsSupported() {
        return true;
    }

    public static boolean myFeedEnabled() {
        return true;
    }

    public static boolean videoUploadEnabled() {
        return true;
    }

    public static boolean tagFollowSupported() {
        return true;
    }

    public static boolean profileFollowSupported() {
        return true;
    }

    public static boolean isNewUploadProcessEnabled() {
        return true;
    }

    public static boolean isNewPostDetailEnabled() {
        return true;
    }

    public static boolean iamboredSupported() {
        return true;
    }

    public static boolean areAdsInFeedSupported() {
        return true;
    }

    public static boolean useNewCreationFlow() {
        return true;
    }

    public static boolean smartLockSupported() {
        return true;
    }

    /**
     * Kill switch of the error messages read from response bodies.
     */
    public static boolean reponseBodyErrorsSupported() {
        return true;
    }

    public static boolean promotedPostLiveEvents() {
        return true;
    }

    public static boolean isStreamChatEnabled() {
        return true;
    }

    /**
     * The feedback button is for beta testers.
     */
    public static boolean isFeedbackButtonVisible() {
        return isBeta();
    }

    // Overrides of the developer settings, which this build does not have: off.

    public static boolean isForceAdsEnabled() {
        return false;
    }

    public static boolean isForceEmeraldEnabled() {
        return false;
    }

    public static boolean isForceNADEnabled() {
        return false;
    }

    public static boolean isForceLowRecaptchaScoreEnabled() {
        return false;
    }

    public static boolean isNimbusTestModeEnabled() {
        return false;
    }

    public static boolean isProfileCustomizationEnabled() {
        return false;
    }

    public static boolean isSpecialEventForcedOn() {
        return false;
    }

    /**
     * A fixed test ad placement (1 to 3) chosen in the developer settings; 0 is none.
     */
    public static int getSmartAdType() {
        return 0;
    }
}
