package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

/**
 * Smart Ad Server camera partial bridge. 
 */

public class SmartAdServerCameraBridge {
    /**
     * Activity start activity partial bridge
     *
     * @param targetInstance Context
     * @param intent        Intent to start activity with
     */

    public static void activityStartActivity(Context targetInstance,Intent intent) {
        Logger.d("SmartAdServerCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/SmartAdServerCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        // When camera access is off, only intents recognised as camera actions are dropped. The
        // drop is silent, and every other intent still starts.
        if (!CameraBridge.isCameraEnabled("com.smartadserver")) {
            if (CameraBridge.isIntentCameraAction(intent)) {
                return;
                }
            }
        targetInstance.startActivity(intent);
        }
}
