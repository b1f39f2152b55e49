/*
 * Stand-in for the SafeDK runtime's touch detection on ad views: logs each touch that an ad
 * SDK's view dispatches.
 */
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;
import com.safedk.android.utils.Logger;

public final class DetectTouchUtils {
    private DetectTouchUtils() {
    }

    public static void viewOnTouch(String sdk, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Logger.d("DetectTouchUtils", sdk + " view touched: " + view.getClass().getName());
        }
    }
}
