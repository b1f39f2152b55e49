/*
 * Implements a banner view that drives itself from its host activity's lifecycle. Each constructor
 * registers the instance as an observer: resume calls activate, pause calls deactivate, and
 * destroy tears the banner down. The public destroy() lets callers end the banner early, removing
 * the observer first so no further lifecycle callbacks reach a destroyed banner.
 */
package ai.brireno.medialabads2.banners

import ai.brireno.medialabads2.util.BrireNoLog
import ai.brireno.medialabads2.util.Util

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class BrireNoSingletonBanner: BrireNoSharedBanner, LifecycleObserver {

    /**
     * Includes the context's string form so log lines from banners in different activities can be
     * told apart.
     */
    private val logTag = "BrireNoSingletonBanner ($context)"

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        registerLifecycleObserver()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        registerLifecycleObserver()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        registerLifecycleObserver()
    }

    constructor(context: Context, isAdaptive: Boolean = false) : super(context, isAdaptive) {
        registerLifecycleObserver()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        logger.v(logTag, "onDestroy ")
        hostActivity?.lifecycle?.removeObserver(this)
        // With no host activity the banner is destroyed with true, the same value passed when the
        // activity is finishing.
        destroy(hostActivity?.isFinishing ?: true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        logger.v(logTag, "onPause")
        deactivate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        logger.v(logTag, "onResume")
        activate()
    }

    private fun registerLifecycleObserver() {
        logger.v(logTag, "init")

        // Below the minimum SDK no observer is added, so pause, resume and destroy must then be
        // driven by the caller.
        if (Util.isBelowMinSdkVersion()) {
            return
        }

        // The error is logged when either the host activity or its lifecycle is null, leaving the
        // banner without automatic lifecycle handling.
        hostActivity?.lifecycle?.addObserver(this)
            ?: logger.e(logTag, "Failed to add lifecycle observer")
    }

    /**
     * Destroys this banner and removes the lifecycle observer.
     *
     * Should only be called when this singleton banner is no longer needed.
     */
    fun destroy() {
        BrireNoLog.v("BrireNoSingletonBanner", "destroy")
        hostActivity?.lifecycle?.removeObserver(this)
        destroy(true)
    }
}
