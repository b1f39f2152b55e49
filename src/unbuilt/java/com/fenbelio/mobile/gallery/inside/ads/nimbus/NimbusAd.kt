/*
 * Wraps an ad response in a FrameLayout that starts loading the ad the first time the view is
 * attached to a window, then tracks whether it loaded, failed or showed. AdLoader reports to the
 * inner LoadListener, which stores, mutes and starts the controller, while internalAdEventListener
 * turns controller events into the isAdLoaded, isAdFailed and hasImpression flags and fires the
 * callbacks. A one-minute timer, started with the load, marks the ad failed if neither outcome
 * arrives. Every event is kept so a listener or callback assigned late still hears what already
 * happened.
 */
package com.fenbelio.mobile.gallery.inside.ads.nimbus

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.valtator.request.AdResponse
import d.b.AdController
import d.b.AdEventListener
import d.b.AdEventUtil
import d.b.AdLoadListener
import d.b.AdLoader
import n.a.NimbusLog
import java.util.concurrent.TimeUnit

/**
 * Class to wrap Nimbus's [AdController] for easier lifecycle handling
 *
 */
class NimbusAd @JvmOverloads constructor(
    context: Context,
    val adResponse: AdResponse,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Success here only starts the controller; isAdLoaded waits for the controller's own loaded
     * event, while a load error goes straight to the failed state.
     */
    inner class LoadListener : AdLoadListener {
        override fun onAdError(status: Int, exception: Throwable?) {
            isAdFailed = true
            // Drops the pending timeout so it cannot run after the outcome is known.
            loadTimeoutRunnable?.let {
                this@NimbusAd.removeCallbacks(it)
            }
            onAdFailed?.invoke()
            NimbusLog.error("Ad error $status  $exception")
        }

        override fun onAdLoaded(controller: AdController) {
            // Kept so the timeout, error events, onDetachedFromWindow and NimbusPool can stop or
            // destroy it.
            this@NimbusAd.controller = controller
            // Start muted
            controller.setVolume(0)
            // Registered before start() is called, so events from the start onward reach the flags
            // and the history.
            controller.eventListeners.add(internalAdEventListener)
            controller.start()
        }
    }

    /**
     * Every event code in arrival order, duplicates included; never cleared.
     */
    private val adEventHistory = mutableListOf<Int>()

    var adEventListener: AdEventListener? = null
        set(value) {
            field = value
            adEventHistory.forEach {
                adEventListener?.onAdEvent(it)
            }
        }

    var hasImpression = false

    /**
     * isAdFailed is set by a load error, an error event or the timeout; both flags can end up true
     * if an error event follows the loaded event.
     */
    var isAdLoaded = false
    var isAdFailed = false
    var controller: AdController? = null

    var onAdLoaded: (() -> Unit)? = null
        set(value) {
            field = value
            if (isAdLoaded) {
                onAdLoaded?.invoke()
            }
        }

    var onAdFailed: (() -> Unit)? = null
        set(value) {
            field = value
            if (isAdFailed) {
                onAdFailed?.invoke()
            }
        }

    private var loadTimeoutRunnable: Runnable? = null
    /**
     * Makes load and timer start only on the first attach; reattaching after a detach does not
     * load again.
     */
    private var adLoadInitilized = false

    private fun startLoadTimeoutTimer() {
        loadTimeoutRunnable = Runnable {
            // Acts only when no outcome has arrived yet, and destroys the controller if
            // LoadListener already stored one.
            if (!isAdLoaded && !isAdFailed) {
                isAdFailed = true
                onAdFailed?.invoke()
                controller?.destroy()
            }
        }
        postDelayed(loadTimeoutRunnable, LOAD_TIMEOUT_MILLIS)
    }

    private val internalAdEventListener = object : AdEventListener {
        override fun onAdEvent(event: Int) {
            when (event) {
                // loaded
                1 -> {
                    isAdLoaded = true
                    loadTimeoutRunnable?.let {
                        removeCallbacks(it)
                    }
                    onAdLoaded?.invoke()
                }

                // impression
                2 -> {
                    hasImpression = true
                }

                // error events
                -2,
                -3,
                -5,
                -> {
                    isAdFailed = true
                    loadTimeoutRunnable?.let {
                        removeCallbacks(it)
                    }
                    onAdFailed?.invoke()
                    controller?.destroy()
                }
            }
            // The history grows before forwarding, so a listener assigned inside onAdLoaded or
            // onAdFailed misses this event in its replay and gets it exactly once from the forward
            // below.
            adEventHistory.add(event)
            adEventListener?.onAdEvent(event)
            NimbusLog.debug("Nimbus ad AdEventListener ${AdEventUtil.describe(event)}")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!adLoadInitilized) {
            adLoadInitilized = true
            AdLoader.load(adResponse, this@NimbusAd, LoadListener())
            startLoadTimeoutTimer()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only stops the controller; destroying it is left to the timeout, error events or
        // NimbusPool.
        controller?.stop()
    }

    companion object {
        /**
         * 1 minute, that is 60000 ms.
         */
        private val LOAD_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(1)
    }
}
