package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class AppMonetCameraBridge {

    // Relevant partial methods for camera

    public static void activityStartActivity(Context context, Intent intent) {
        Logger.d("AppMonetCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/AppMonetCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");

        // Camera intents are only started when camera access is enabled for this SDK
        if (CameraBridge.isCameraEnabled("com.monet.bidder") || !CameraBridge.isIntentCameraAction(intent)) {
            // Non-camera intents always start; a camera intent is dropped silently when disabled,
            // and the caller gets no exception.
            context.startActivity(intent);
        }
    }

}
