package com.fenbelio.mobile.gallery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BounceInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState
import com.fenbelio.mobile.databinding.ViewSwipeLeftTooltipBinding
import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class SwipeLeftTooltipView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    private val bindings: ViewSwipeLeftTooltipBinding =
        ViewSwipeLeftTooltipBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    // Keep track of whether impression has been sent
    @JvmField
    var hasImpressionFired = false

    // One cycle waits 1000 ms, slides the guideline from 0.9 to 0.8 over 1500 ms, then bounces it
    // back to 0.9 over 1000 ms, for 3500 ms in total. The set restarts itself after each natural
    // end, so it loops until canceled.
    private val animation: AnimatorSet = run {
        val fadeOne = ValueAnimator.ofFloat(0.9f, 0.8f).apply {
            duration = 1500L
            startDelay = 1000L
            repeatCount = 0
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { updateSlideGuideline(this@SwipeLeftTooltipView, this) }
        }
        val fadeTwo = ValueAnimator.ofFloat(0.8f, 0.9f).apply {
            duration = 1000L
            repeatCount = 0
            interpolator = BounceInterpolator()
            addUpdateListener { updateBounceGuideline(this@SwipeLeftTooltipView, this) }
        }
        val repeatAnimationListener = object : AnimatorListenerAdapter() {
            // Reset on every start, so a set canceled on detach can loop again after the next
            // attach.
            private var isCanceled = false

            override fun onAnimationStart(animation: Animator) {
                isCanceled = false
            }

            override fun onAnimationCancel(animation: Animator) {
                isCanceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // A canceled animation also ends; only restart after a natural end
                if (!isCanceled) animation.start()
            }
        }
        AnimatorSet().apply {
            playSequentially(fadeOne, fadeTwo)
            addListener(repeatAnimationListener)
        }
    }

    init {
        val transparentBlackColor = ContextCompat.getColor(context, R.color.black_66alpha)
        setBackgroundColor(transparentBlackColor)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If we haven't fired impression, we should fire it.
        if (!hasImpressionFired) {
            // Sent at most once per view. The flag survives save and restore, so a restored view
            // does not log the impression again.
            get<DataAnalyticsTracker>().logEvent(
                EVENT_NAME,
                EVENT_ACTION,
            )
            hasImpressionFired = true
        }
        // Runs on every attach, because detaching cancels the loop.
        animation.start()
    }

    override fun onDetachedFromWindow() {
        // Cancel fires onAnimationCancel before onAnimationEnd, so the listener sees it and does
        // not restart. Without this the loop keeps running after detach.
        animation.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Restores the instance state from the passed [state] param
     *
     * @param state The previously saved state of the view, or the super parcelable state if it is not a
     * [EasySavedState]
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        Timber.d("SaveState - Restore state for SwipeLeftTooltip")
        // Any other state was not saved by this view and goes to super unchanged.
        if (state !is EasySavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        hasImpressionFired = state.stateBundle.getBoolean(EXTRA_IMPRESSION_FIRED, false)
        super.onRestoreInstanceState(state.superState)
    }

    /**
     * Returns a parcelable object containing the state of the view. The state of the base implementation is kept
     * and wrapped together with the custom state of this view. If the base [onSaveInstanceState] returns null,
     * an empty bundle is used as the base state.
     *
     * @return The [EasySavedState] that wraps the original default [Parcelable] state and our custom one as well
     */
    override fun onSaveInstanceState(): Parcelable = Timber.d("SaveState - Save state for SwipeLeftTooltip").let {
        // super may return null; the empty bundle keeps EasySavedState from wrapping null.
        val state = super.onSaveInstanceState() ?: bundleOf()
        val bundle = bundleOf(EXTRA_IMPRESSION_FIRED to hasImpressionFired)
        EasySavedState(state, bundle)
    }

    companion object {

        private fun updateSlideGuideline(view: SwipeLeftTooltipView, va: ValueAnimator) {
            view.bindings.guideline.setGuidelinePercent(va.animatedValue as Float)
        }

        private fun updateBounceGuideline(view: SwipeLeftTooltipView, va: ValueAnimator) {
            view.bindings.guideline.setGuidelinePercent(va.animatedValue as Float)
        }
    }

    fun setThumbnail(url: String) {
        Glide.with(this)
            .load(url)
            .into(bindings.postThumbnail)
    }
}

/**
 * Shared by save and restore. Renaming it makes restore fall back to false for state saved under
 * the old key.
 */
private const val EXTRA_IMPRESSION_FIRED = "EXTRA_IMPRESSION_FIRED"

private const val EVENT_NAME = "SwipeTooltip"

private const val EVENT_ACTION = "Impressed"
