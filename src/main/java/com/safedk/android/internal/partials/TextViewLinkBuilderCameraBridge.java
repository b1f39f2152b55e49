package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

/**
 * Text ViewLink Builder camera partial bridge. 
 */

public class TextViewLinkBuilderCameraBridge {
    /**
     * Activity start activity partial bridge
     *
     * @param targetInstance  Context
     * @param intent  Intent   to start activity with
     */

    public static void activityStartActivity(Context targetInstance, Intent intent) {
        Logger.d("TextViewLinkBuilderCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/TextViewLinkBuilderCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        // When camera access is off, only camera-action intents are dropped, silently and with no
        // exception. Every other intent starts as usual.
        if (!CameraBridge.isCameraEnabled("com.klinker.android.link_builder")) {
            if (CameraBridge.isIntentCameraAction(intent)) {
                return;
                }
            }
        targetInstance.startActivity(intent);
        }
}
