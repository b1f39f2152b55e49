/*
 * Lets an activity launch proceed unless camera access is disabled for "com.appboy" and the intent
 * is a camera action.
 */
package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class BrazeCameraBridge {

    public static void activityStartActivity(Context context, Intent intent) {
        Logger.d("BrazeCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/BrazeCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        // Block capture intent
        if (CameraBridge.isCameraEnabled("com.appboy") ||
                !CameraBridge.isIntentCameraAction(intent)) {
            // If camera access is disabled and the intent is a camera action, the launch is
            // skipped silently, with no exception and no result returned to the caller.
            context.startActivity(intent);
        }
    }
}
