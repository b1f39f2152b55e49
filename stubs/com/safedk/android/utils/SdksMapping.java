/*
 * Stand-in for the SafeDK runtime's package-to-SDK-name table: the SDK is named by its package.
 */
package com.safedk.android.utils;

public final class SdksMapping {
    private SdksMapping() {
    }

    public static String getSdkNameByPackage(String sdkPackage) {
        return sdkPackage;
    }
}
