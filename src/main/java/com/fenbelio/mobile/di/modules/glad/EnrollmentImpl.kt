/*
 * Binds one container view to the shared banner ad of a given type and decides whether that
 * container may show it. Glad calls offer to hand over the ad view, and attachView then wraps it
 * in a fixed-size layout on the main thread. When adRefreshListener is called with the ad view, it
 * keeps the ad's wrapper shown and hides the container's other children. Changes to priority,
 * cancellation, and the container's window attach state are all reported to listener, which in
 * Glad schedules a new pairing pass.
 */
package com.fenbelio.mobile.di.modules.glad

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.engine.ads.banner2.BannerAd
import com.fenbelio.mobile.util.UnitUtils
import java.lang.ref.WeakReference

class EnrollmentImpl(
    container: ViewGroup,
    priority: Float,
    override val type: Type,
    private val shouldFadeIn: Boolean = false,
    var listener: Listener? = null,
    override var viewCallback: BannerAd.ViewCallback? = null
) : Enrollment {
    /**
     * Setting the same value again does nothing; a different value is stored and reported so the
     * ranking can be redone.
     */
    override var priority: Float = priority
        set(value) {
            if (field != value) {
                field = value
                listener?.onChanged(this)
            }
        }

    /**
     * Held weakly so an enrollment does not keep its container alive; once the container is
     * collected, the enrollment counts as inactive.
     */
    private val containerRef: WeakReference<ViewGroup> = WeakReference(container)
    private var isCanceled = false

    /**
     * Returns at once unless the enrollment is active and eligible, and again if the container has
     * since been collected.
     */
    override val adRefreshListener: (View) -> Unit = adRefreshListener@{ adView: View ->
        if (!this.isActive || !this.isEligible) {
            return@adRefreshListener
        }

        val container = containerRef.get() ?: return@adRefreshListener

        adView.visibility = View.VISIBLE

        // The ad sits in a wrapper layout, so the wrapper is the container's child.
        val holder = adView.parent as? View
        if (holder?.parent != container) {
            attachView(adView, container)
        }

        val index = container.indexOfChild(holder)

        // Find all other views and hide them
        for (i in container.childCount downTo 0) {
            val child = container.getChildAt(i) ?: continue
            if (i != index) {
                fadeOutIfNeeded(child)
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * The container is emptied before the reference is cleared, because afterwards it can no
     * longer be reached; the change notice lets Glad drop this enrollment.
     */
    override fun cancel() {
        containerRef.get()?.removeAllViews()
        isCanceled = true
        containerRef.clear()
        listener?.onChanged(this)
    }

    override val isActive: Boolean
        get() = !isCanceled && containerRef.get() != null

    /**
     * Requires an uncanceled, live container attached to a window and a priority above zero, so a
     * priority of 0 never receives the ad.
     */
    override val isEligible: Boolean
        get() = isActive && priority > 0 && isContainerAttached()

    /**
     * Attaching or detaching the container changes isEligible, so both events are reported.
     */
    init {
        container.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                listener?.onChanged(this@EnrollmentImpl)
            }

            override fun onViewDetachedFromWindow(v: View) {
                listener?.onChanged(this@EnrollmentImpl)
            }
        })
    }

    private fun attachView(view: View, container: ViewGroup) {
        if (view.parent == container) return

        // Posted to the main thread. A view can have only one parent, so it is detached from the
        // old one before it is added here. One taken out of its old parent before this runs (the ad
        // released on a no-fill, or left with no taker) is not put back.
        val offeredParent = view.parent
        handler.post {
            if (offeredParent != null && view.parent == null) return@post
            (view.parent as ViewGroup?)?.removeView(view)

            @Suppress("DEPRECATION")
            view.id = ViewCompat.generateViewId()
            // Each attach gives the view a fresh id and a new 320 by 200 dp ConstraintLayout
            // wrapper centered in the container.
            val constraintLayout = ConstraintLayout(container.context)
            val layoutParams = FrameLayout.LayoutParams(
                UnitUtils.dpToPx(320f).toInt(),
                UnitUtils.dpToPx(200f).toInt()
            )
            layoutParams.gravity = Gravity.CENTER

            constraintLayout.layoutParams = layoutParams
            constraintLayout.addView(view)
            container.addView(constraintLayout)

            fadeInIfNeeded(view)
        }
    }

    /**
     * With fading off the view is left as it is; otherwise it starts fully transparent and
     * animates to full opacity.
     */
    private fun fadeInIfNeeded(view: View) {
        if (shouldFadeIn) {
            view.alpha = 0f
            view
                .animate()
                .setDuration(ResourceConstants.getAnimDurationReallyShort().toLong())
                .alpha(1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        view.visibility = View.VISIBLE
                        view.alpha = 1f
                    }
                })
        }
    }

    /**
     * After the fade the view is GONE and its alpha is reset to 1, so a later show is not left
     * transparent; with fading off it is hidden at once.
     */
    private fun fadeOutIfNeeded(view: View) {
        if (shouldFadeIn) {
            view.alpha = 1f
            view
                .animate()
                .setDuration(ResourceConstants.getAnimDurationReallyShort().toLong())
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        view.visibility = View.GONE
                        view.alpha = 1f
                    }
                })
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Returns false when the container has been collected.
     */
    private fun isContainerAttached(): Boolean {
        return containerRef.get()?.isAttachedToWindow ?: false
    }

    /**
     * Clears other content from the container before attaching the ad. The result is isActive, so
     * a canceled enrollment, or one whose container is gone, declines the ad. The attachment
     * itself runs later on the main thread.
     */
    fun offer(adView: View): Boolean {
        containerRef
            .get()
            ?.let {
                if (!this.isActive) {
                    return@let
                }

                if (adView.parent != it) {
                    // detaches the view from the container
                    it.removeAllViews()
                }

                adView.visibility = View.VISIBLE
                attachView(adView, it)
            }

        return this.isActive
    }
}
