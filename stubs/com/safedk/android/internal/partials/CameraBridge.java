/*
 * Stand-in for the SafeDK runtime's camera toggle: camera access stays on for every SDK.
 */
package com.safedk.android.internal.partials;

import android.content.Intent;
import android.provider.MediaStore;
import com.safedk.android.SafeDK;

public class CameraBridge {
    public static boolean isCameraEnabled(String sdkPackage) {
        return SafeDK.getInstance().a(sdkPackage).b();
    }

    /** Whether the intent asks the camera for a picture or a video. */
    public static boolean isIntentCameraAction(Intent intent) {
        if (intent == null) {
            return false;
        }
        String action = intent.getAction();
        return MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || MediaStore.ACTION_VIDEO_CAPTURE.equals(action);
    }
}
