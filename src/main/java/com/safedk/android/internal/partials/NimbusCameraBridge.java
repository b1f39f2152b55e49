package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class NimbusCameraBridge {
    public static void activityStartActivity(Context activity, Intent intent) {
        Logger.d("NimbusCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/NimbusCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");

        // Non-camera intents always start. Camera intents start only while camera access is
        // enabled for com.valtator, and otherwise nothing happens.
        if ((CameraBridge.isCameraEnabled("com.valtator")) || (!CameraBridge.isIntentCameraAction(intent))) {
            activity.startActivity(intent);
        }
    }
}
