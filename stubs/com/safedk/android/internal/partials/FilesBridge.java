/*
 * Stand-in for the SafeDK runtime's file-access toggle: file access stays on for every SDK.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.SafeDK;

public class FilesBridge {
    public static boolean isFilesEnabled(String sdkPackage) {
        return SafeDK.getInstance().a(sdkPackage).a();
    }
}
