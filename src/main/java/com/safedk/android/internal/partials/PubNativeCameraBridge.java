/*
 * Starts an activity for the net.pubnative package key, except that a camera intent is dropped
 * without error while camera access is disabled for that key.
 */
package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class PubNativeCameraBridge {
    public static void activityStartActivity(Context activity, Intent intent) {
        Logger.d("PubNativeCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/PubNativeCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        if ((CameraBridge.isCameraEnabled("net.pubnative")) || (!CameraBridge.isIntentCameraAction(intent))) {

            activity.startActivity(intent);
        }
    }
}
