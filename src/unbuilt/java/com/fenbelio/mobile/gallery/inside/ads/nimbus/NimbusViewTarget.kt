/*
 * Binds one container view to at most one ad, using the view's window attachment to decide when it
 * may take one. A provider wires in through the callback properties, and setting onEligible,
 * onAdAttached or onDestroyed replays the current state at once. offerAd records the ad
 * immediately but adds the view later on the main thread; detachAd clears the ad at once, then
 * posts its removal, the detach report and a fresh eligibility check.
 */
package com.fenbelio.mobile.gallery.inside.ads.nimbus

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * This class functions as an intermediary between [NimbusProvider] and an ad container.
 * It watches the container's attach status and attempts to attach an ad if the container
 * is eligible to receive one.
 */
class NimbusViewTarget(container: ViewGroup) {

    /**
     * Held weakly so the target does not keep a discarded container alive; once it is collected
     * the target stops being active.
     */
    internal val containerRef: WeakReference<ViewGroup> = WeakReference(container)
    var ad: NimbusAd? = null
    private var isDestroyed = false
    var onEligible: ((NimbusViewTarget) -> Unit)? = null
        set(value) {
            field = value
            if (isEligible()) {
                onEligible?.invoke(this)
            }
        }
    var onAdAttached: ((NimbusViewTarget, NimbusAd) -> Unit)? = null
        set(value) {
            field = value
            ad?.let { onAdAttached?.invoke(this, it) }
        }
    var onAdDetached: ((NimbusViewTarget, NimbusAd) -> Unit)? = null
    var onDestroyed: ((NimbusViewTarget) -> Unit)? = null
        set(value) {
            field = value
            if (isDestroyed) {
                onDestroyed?.invoke(this)
            }
        }

    /**
     * View changes are posted here so attach and detach run on the main thread whichever thread
     * calls offerAd or detachAd.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val attachListener: View.OnAttachStateChangeListener

    init {
        attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View?) {
                if (isEligible()) {
                    onEligible?.invoke(this@NimbusViewTarget)
                }
            }

            override fun onViewDetachedFromWindow(view: View?) {
                detachAd()
            }
        }
        container.addOnAttachStateChangeListener(attachListener)
    }

    private fun attachAd(ad: NimbusAd) {
        containerRef.get()?.let { container ->
            if (ad.parent != container) {
                // Skipped when the ad already sits in this container, so start and onAdAttached
                // run only when the ad moves.
                handler.post {
                    ad.parent?.let { (it as ViewGroup).removeView(ad) }
                    container.addView(ad)
                    ad.controller?.start()
                    onAdAttached?.invoke(this, ad)
                }
            }
        }
    }

    fun destroy() {
        // Set before detachAd so its posted eligibility check finds this target ineligible.
        isDestroyed = true
        containerRef.get()?.removeOnAttachStateChangeListener(attachListener)
        onDestroyed?.invoke(this)
        detachAd()
    }

    fun detachAd(): NimbusAd? {
        val returnVal = ad
        ad = null
        returnVal?.let {
            handler.post {
                containerRef.get()?.removeView(returnVal)
                onAdDetached?.invoke(this, returnVal)
                if (isEligible()) {
                    onEligible?.invoke(this)
                }
            }
        }
        return returnVal
    }

    fun isActive(): Boolean {
        return !isDestroyed && containerRef.get() != null
    }

    fun isEligible(): Boolean {
        // Eligible only while active, attached to a window and holding no ad.
        return isActive() && containerRef.get()?.let { it.isAttachedToWindow && ad == null } == true
    }

    fun offerAd(ad: NimbusAd): Boolean {
        if (isEligible()) {
            this.ad = ad
            attachAd(ad)
            return true
        }
        return false
    }
}
