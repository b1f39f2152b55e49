package com.fenbelio.mobile.di.modules.glad.view

import ai.brireno.medialabads2.maliciousadblockers.ThirdPartyAdContainer
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.fenbelio.mobile.BaseLifecycleListener
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.common.kotlin.scanForImgurBaseActivity
import com.fenbelio.mobile.di.modules.glad.Enrollment
import com.fenbelio.mobile.di.modules.glad.Glad
import com.fenbelio.mobile.di.modules.glad.Type
import com.fenbelio.mobile.engine.ads.banner2.BannerAd
import com.fenbelio.mobile.util.CrashlyticsUtils

/**
 * Abstract class of a third party ad feed with priority. It starts the ad with priority based on its actual visibility on the screen.
 *
 * This is the base class for loading 3rd party ads through the glad SDK; subclasses provide the ad type and container.
 */
abstract class PriorityAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ThirdPartyAdContainer(context, attrs, defStyle, defStyleRes), BaseLifecycleListener.ResumePauseListener, BaseLifecycleListener.DestroyListener {
    protected var enrollment: Enrollment? = null

    abstract val adContainer: ViewGroup
    abstract val type: Type

    private val rect = Rect()
    /**
     * Recomputes priority on every scroll, so the value follows the ad moving on or off screen. It
     * is registered only while attached.
     */
    private val onScrollChangeListener = ViewTreeObserver.OnScrollChangedListener { priority = viewPriority }

    // Every change is forwarded to the current enrollment, if any
    private var priority: Float = 0.5f
        set(value) {
            field = value
            enrollment?.priority = value
        }

    init {
        // Pause, resume and destroy callbacks arrive only through this registration. Without an
        // ImgurBaseActivity the priority never drops to 0 on pause and the enrollment is never
        // cancelled.
        val activity: ImgurBaseActivity? = context.scanForImgurBaseActivity()
        if (activity == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(RuntimeException("PriorityAdView must be used with an ImgurBaseActivity"))
        }
        activity?.addLifecycleListener(this)
    }

    private val priorityAccordingToVisibility: Float
        /**
         * Return priority based on the actual visibility on the screen.
         *
         * @return - 0.5 if any part of the ad is visible on screen,
         *   0.1 otherwise
         */
        get() {
            val visibleRect = getLocalVisibleRect(rect)
            return when  {
                visibleRect -> {
                    0.5f
                }

                !visibleRect -> {
                    0.1f
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }

    /**
     * Values are 0 when hidden, 0.1 when shown but off screen, and 0.5 when any part is on screen.
     */
    protected open val viewPriority: Float
        get() = if (isViewVisible()) {
            priorityAccordingToVisibility
        } else {
            0.0f
        }

    override fun onActivityDestroyed(activity: Activity?) {
        if (enrollment != null) {
            // The enrollment is not cleared after cancel, so a later start() will not enroll
            // again.
            enrollment!!.cancel()
        }
    }

    override fun onActivityPaused(activity: Activity?) {
        // The priority drops to 0 while paused, whatever the visibility.
        priority = 0.0f
    }

    override fun onActivityResumed(activity: Activity?) {
        priority = viewPriority
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnScrollChangedListener(onScrollChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnScrollChangedListener(onScrollChangeListener)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        priority = viewPriority
    }

    protected fun isViewVisible(): Boolean {
        // isShown also requires every ancestor to be visible and the view to be attached.
        return visibility == VISIBLE && isShown
    }

    protected open fun shouldFadeIn(): Boolean = true

    fun start(viewCallback: BannerAd.ViewCallback? = null) {
        // Enrolls only once. Later calls are ignored, including any new viewCallback, and the
        // enrollment starts with the current priority (0.5 if no event has set it yet).
        if (enrollment == null) {
            enrollment = Glad.enroll(type)
                .priority(priority)
                .fadeIn(shouldFadeIn())
                .viewCallback(viewCallback)
                .into(adContainer)
        }
    }
}
