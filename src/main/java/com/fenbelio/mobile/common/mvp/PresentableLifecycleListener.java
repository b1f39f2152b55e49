/*
 * Callbacks that a presenter gets from the screen hosting it: view attach and detach, activity
 * lifecycle steps, saved state, activity results and back presses. The two boolean methods return
 * whether the event was handled, and PresentableActivity runs the default behaviour only when they
 * return false.
 */
package com.fenbelio.mobile.common.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public interface PresentableLifecycleListener {

    void onPresentableAttached(View presentableView);

    void onPresentableDetached(View presentableView);

    boolean onPresentableActivityResult(final Activity activity, final int requestCode,
                                        final int resultCode, final Intent data);

    boolean onPresentableBackPressed(Activity activity);

    void onPresentableSaveState(final Bundle outState);

    void onPresentableStarted(Activity activity);

    void onPresentableResumed(Activity activity);

    void onPresentablePaused(Activity activity);

    void onPresentableStopped(Activity activity);

    void onPresentableDestroyed(Activity activity);
}
