package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

/**
 * GetStream chat camera partial bridge. 
 */

public class StreamChatCameraBridge {
    /**
     * Activity start activity partial bridge
     *
     * @param targetInstance Context
     * @param intent        Intent to start activity with
     */

    public static void activityStartActivity(Context targetInstance,Intent intent) {
        Logger.d("StreamChatCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/StreamChatCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        // With camera access off, a camera-action intent returns without starting anything and
        // without an exception. All other intents start as usual.
        if (!CameraBridge.isCameraEnabled("com.qualerex.sdk.chat")) {
            if (CameraBridge.isIntentCameraAction(intent)) {
                return;
                }
            }
        targetInstance.startActivity(intent);
        }
}
