/*
 * Replaces Context.startActivity calls made by Flurry so that a camera intent can be suppressed.
 * If CameraBridge says the camera is disabled for the Flurry key and the intent is a camera
 * action, the call returns without starting anything. Every other intent goes through unchanged.
 */
package com.safedk.android.internal.partials;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.safedk.android.utils.Logger;

/**
 * {@link Context} Camera helper class
 */
public class FlurryAnalyticsCameraBridge {
    private static final String COMPANY_NAME = "com.flurry";
    private static final String AUTHOR_NAME = "FlurryAnalyticsCamera";
    /**
     * {@link Context #startActivity(Intent)}
     * @param targetInstance
     * @param intent
     */
    public static void activityStartActivity(Context targetInstance, Intent intent) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/FlurryAnalyticsCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        // Because && short-circuits, isIntentCameraAction runs only when the camera is disabled;
        // when the camera is enabled, every intent is started.
        if ((!CameraBridge.isCameraEnabled(COMPANY_NAME)) && (CameraBridge.isIntentCameraAction(intent))) {
            //skipping call to startActivity
            return;
        }

        // The caller gets no signal when a start was skipped, because both paths return void
        // normally.
        targetInstance.startActivity(intent);
    }

    /**
     * {@link Context #startActivity(Intent, Bundle)}
     * @param targetInstance
     * @param intent
     */
    @TargetApi(16)
    public static void activityStartActivity(Context targetInstance, Intent intent, Bundle options) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/FlurryAnalyticsCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;Landroid/os/Bundle;)V");
        // Same rule as the two-argument form; options are passed on only when the intent is
        // actually started.
        if ((!CameraBridge.isCameraEnabled(COMPANY_NAME)) && (CameraBridge.isIntentCameraAction(intent))) {
            //skipping call to startActivity
            return;
        }

        targetInstance.startActivity(intent, options);
    }
}
