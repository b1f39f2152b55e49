/*
 * Defines callback interfaces for activity events, and each single-method one extends the empty
 * root so any of them can be held as that type. Six of them cover start, stop, resume, pause,
 * destroy and activity results. The rest only combine these, so one implementor receives several
 * events through one type. The whole hierarchy is marked deprecated.
 */
package com.fenbelio.mobile;

import android.app.Activity;
import android.content.Intent;

@kotlin.Deprecated(message = "Now that we're moving towards a single Activity implementation we should use androidx.lifecycle.LifecycleObserver as this might cause memory leaks when navigating between Fragments. For more info check: https://developer.android.com/topic/libraries/architecture/lifecycle")
public interface BaseLifecycleListener {

    interface StartListener extends BaseLifecycleListener {
        void onActivityStarted(final Activity activity);
    }

    interface StopListener extends BaseLifecycleListener {
        void onActivityStopped(final Activity activity);
    }

    interface ResumeListener extends BaseLifecycleListener {
        void onActivityResumed(final Activity activity);
    }

    interface PauseListener extends BaseLifecycleListener {
        void onActivityPaused(final Activity activity);
    }

    interface DestroyListener extends BaseLifecycleListener {
        void onActivityDestroyed(final Activity activity);
    }

    interface ActivityResultListener extends BaseLifecycleListener {
        void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data);
    }

    /**
     * Combines start, stop, resume and pause into four methods; no combined interface includes
     * DestroyListener.
     */
    interface LifecycleListener extends ResumePauseListener, StartStopListener {
    }

    interface ResumePauseListener extends ResumeListener, PauseListener {
    }

    interface StartStopListener extends StartListener, StopListener {
    }

    interface ActivityResultLifecycleListener extends LifecycleListener, ActivityResultListener {
    }
}
