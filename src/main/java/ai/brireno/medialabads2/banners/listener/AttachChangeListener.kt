/*
 * Links a view's window attachment to the lifecycle of its view-tree owner. On the first attach it
 * adds an observer to that owner's lifecycle, and the observer forwards resume, pause and destroy
 * to the SelfAwareListener given at construction.
 */
package ai.brireno.medialabads2.banners.listener

import android.util.Log
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

class AttachChangeListener(private val view: SelfAwareListener) : View.OnAttachStateChangeListener{
    companion object {
        const val TAG = "AttachChangeListener"
    }


    /**
     * Set on the first attach and never cleared on detach, so repeated attaches never add a second
     * observer.
     */
    private var attached = false


    override fun onViewAttachedToWindow(v: View) {
        Log.i(TAG, "onViewAttachedToWindow $v")
        if (!attached) {
            attached = true
            // If no lifecycle owner is found, nothing is registered, yet attached is already true,
            // so later attaches do not retry.
            v.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        Log.i(TAG, "onViewDetachedFromWindow $v")
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            Log.d(TAG, "<< onDestroyOwner for $view")
            // The observer unregisters itself before notifying, so no further events reach a
            // destroyed listener.
            owner.lifecycle.removeObserver(this)
            view.onDestroy()
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            Log.d(TAG, "<< onPauseOwner for $view")
            view.onPause()
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            Log.d(TAG, "<< onResumeOwner for $view")
            view.onResume()
        }
    }
}
