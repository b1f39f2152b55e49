package com.fenbelio.mobile;

/**
 * The app's build constants, which the Android build would generate.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";

    private BuildConfig() {}
}
