/*
 * Decides for each launch whether an activity start from the fixed layer id goes through, then
 * forwards it unchanged to the platform call. All three overloads run the same two-step test.
 * CameraBridge.isCameraEnabled is checked first, and only when it is false is the intent passed to
 * CameraBridge.isIntentCameraAction. A launch is dropped only when both checks say no, so any
 * intent that isIntentCameraAction reports false for always starts.
 */
package com.safedk.android.internal.partials;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.safedk.android.utils.Logger;

/**
 * Gates activity launches made from the "com.calroto" code on the camera setting for that layer. A
 * blocked launch is dropped silently, with no exception.
 */
public class LayerCameraBridge {


	public static void activityStartActivity(Context ctx, Intent intent) {
		Logger.d("LayerCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/LayerCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
		final String layerId = "com.calroto";
		// Starts false so the launch happens only if one of the two branches below sets it to
		// true.
		boolean allow_this = false;
		if (CameraBridge.isCameraEnabled(layerId)) {
			allow_this = true;
		} else if (!CameraBridge.isIntentCameraAction(intent)) {
			allow_this = true;
		}
		if (allow_this) {
			ctx.startActivity(intent);
		}
		return;
	}


	/**
	 * The startActivity overload that takes a Bundle exists from API level 16, which this
	 * annotation marks.
	 */
	@TargetApi(16)
	public static void activityStartActivity(Context ctx, Intent intent, Bundle options) {
		Logger.d("LayerCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/LayerCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;Landroid/os/Bundle;)V");
		final String layerId = "com.calroto";
		boolean allow_this = false;
		if (CameraBridge.isCameraEnabled(layerId)) {
			allow_this = true;
		} else if (!CameraBridge.isIntentCameraAction(intent)) {
			allow_this = true;
		}
		if (allow_this) {
			ctx.startActivity(intent, options);
		}
	}


	public static void activityStartActivityForResult(Activity act, Intent intent, int reqCode) {
		Logger.d("LayerCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/LayerCameraBridge;->activityStartActivityForResult(Landroid/app/Activity;Landroid/content/Intent;I)V");
		final String layerId = "com.calroto";
		boolean allow_this = false;
		if (CameraBridge.isCameraEnabled(layerId)) {
			allow_this = true;
		} else if (!CameraBridge.isIntentCameraAction(intent)) {
			allow_this = true;
		}
		if (allow_this) {
			// When the launch is blocked, startActivityForResult is never called, so no result for
			// reqCode comes back from this call.
			act.startActivityForResult(intent, reqCode);
		}
		return;
	}

}
