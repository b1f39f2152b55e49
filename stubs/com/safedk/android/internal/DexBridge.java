/*
 * Stand-in for the SafeDK runtime's DexBridge, which the SafeDK build plugin calls from the
 * instrumented code. SafeDK is not served by any registry; this keeps every SDK enabled, so the
 * wrapped calls go through to the real code.
 */
package com.safedk.android.internal;

import android.app.Application;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;

public final class DexBridge {
    private DexBridge() {
    }

    /** Whether the SDK with this package prefix may run: here every SDK may. */
    public static boolean isSDKEnabled(String sdkPackage) {
        return true;
    }

    /** What a disabled SDK's call returns; never reached while every SDK is enabled. */
    public static Object generateEmptyObject(String typeDescriptor) {
        return null;
    }

    /** Starts a measure given as "sdk|signature" and tells whether the SDK is enabled. */
    public static boolean startMeasureIfSDKEnabled(String sdkAndSignature) {
        int bar = sdkAndSignature.indexOf('|');
        String sdk = bar < 0 ? sdkAndSignature : sdkAndSignature.substring(0, bar);
        StartTimeStats.getInstance().startMeasure(sdk, sdkAndSignature.substring(bar + 1));
        return isSDKEnabled(sdk);
    }

    /** Called first in the Application's onCreate. */
    public static void appClassOnCreateBefore(Application application) {
        SafeDK.getInstance().setApplicationContext(application.getApplicationContext());
    }
}
