/*
 * Hosts a sticky banner ad that slides in and out by animating translationY between a hidden
 * offset (the sticky ad height) and zero, and switches between two ad views by screen. On attach
 * it observes the activity-scoped view model's eligibility LiveData and, when the sticky flag
 * allows ads, the screen targeting LiveData; on detach it settles any running animation, pauses
 * the active ad and removes both observers. Eligibility events pass through updateStickyAdState
 * and updateState, which start a show or hide animation. Screen events pick the active ad view,
 * put it in the container and set its targeting. animationState, translationY and visibility
 * together decide whether an animation runs and how long it takes, and animationListener gets the
 * visible height as it changes.
 */
package com.fenbelio.mobile.di.modules.glad.view

import ai.brireno.medialabads2.banners.BrireNoAdView
import ai.brireno.medialabads2.banners.util.AdsUtil
import ai.brireno.medialabads2.data.AdSize
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.AdsEligibility
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.HideReason
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.databinding.ViewStickyAdBinding
import com.fenbelio.mobile.destinations.spaces.FeedTarget
import com.fenbelio.mobile.destinations.spaces.ScreenTarget
import com.fenbelio.mobile.destinations.spaces.ScreenTargetingManager
import com.fenbelio.mobile.engine.analytics.brireno.BrireNoAnalyticsDelegate
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.newpostdetail.sticky.StickyAdViewModel
import com.fenbelio.mobile.util.CrashlyticsUtils
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import timber.log.Timber

class StickyAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes), KoinComponent {

    /**
     * Slide distance in pixels: at this translationY the content sits fully below its top edge,
     * and isHidden compares against this exact value.
     */
    private val defaultHiddenTranslationY = resources.getDimensionPixelOffset(R.dimen.sticky_ad_height).toFloat()
    private val defaultDisplayedTranslationY = 0f
    private val defaultAnimationDuration = ResourceConstants.getAnimDurationReallyShort().toLong()
    private val binding = ViewStickyAdBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The view model is scoped to the activity found from the context, so other views of that
     * activity share it; the !! makes construction throw if no activity is found.
     */
    private val stickyAdViewModel: StickyAdViewModel = ViewModelProvider(context.scanForActivity()!!)[StickyAdViewModel::class.java]
    /**
     * Read once at construction. When false, activeAdView stays null, so every ad-view call below
     * is skipped and the screen observer is never registered.
     */
    private val shouldShowAd = AdsFeatureFlags.sticky.adsEligibility.show
    private lateinit var location: String
    /**
     * One observer instance is kept so the same object is added on attach and removed on detach.
     */
    private val visibilityAdObserver by lazy { Observer<ConsumableData<AdsEligibility>>(::updateStickyAdState) }

    /**
     * Last eligibility applied. It starts null, and null never equals a Boolean, so the first
     * event always gets past the repeat check in updateState.
     */
    private var adsEligibility : AdsEligibility? = null

    var animationListener: AnimationListener? = null

    private var animationState = AnimationState.NONE

    /**
     * Set on each hide and read on the next show to log how long the ad stayed hidden and why.
     */
    private var lastHideTime : Long? = null
    private var lastHideReason : HideReason? = null

    /**
     * getInterpolation runs once per animation frame, so it doubles as a progress hook: with a
     * 150px offset and translationY 50 it reports 100 visible pixels. It returns factor unchanged,
     * keeping the motion linear.
     */
    private val linearInterpolator = object : LinearInterpolator() {
        override fun getInterpolation(factor: Float): Float {
            animationListener?.onUpdate((defaultHiddenTranslationY - translationY).toInt())
            return factor
        }
    }

    interface AnimationListener {
        /**
         * Receives the visible height in pixels: 0 when hidden, the full offset when shown.
         */
        fun onUpdate(adVisibleHeight: Int)
    }

    /**
     * [primaryAdView] uses the singleton ad unit and is used on every screen, except for post detail views
     * while [shouldUseSeparateAdUnitForPostDetailView] is enabled.
     */
    private val primaryAdView = BrireNoAdView(context).apply {
        id = View.generateViewId()
        initialize(PRIMARY_AD_UNIT_NAME, AdSize.BANNER, false, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        with(AdsUtil) { setAdaptiveHeight() }
        tag = "Primary"
    }

    /**
     * [secondaryAdView] uses a separate ad unit and is used for post detail views while
     * [shouldUseSeparateAdUnitForPostDetailView] is enabled.
     */
    private val secondaryAdView = BrireNoAdView(context).apply {
        id = View.generateViewId()
        initialize(SECONDARY_AD_UNIT_NAME, AdSize.BANNER, false, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        with(AdsUtil) { setAdaptiveHeight() }
        tag = "Secondary"
    }

    private var activeAdView: BrireNoAdView? = null

    private var pendingLoad = false

    /**
     * Kotlin runs this block after the two ad views above are built but before the properties
     * declared below it are set.
     */
    init {
        animationState = AnimationState.NONE
        setBackgroundColor(ContextCompat.getColor(context, R.color.white_100))
        loadAttributes(attrs)
        // Starts off screen yet VISIBLE, so the first screen event loads the ad right away while
        // it is still hidden.
        translationY = defaultHiddenTranslationY
        visibility = View.VISIBLE

        if (shouldShowAd) {
            activeAdView = primaryAdView
        }
    }

    /**
     * Read from Config once per view, so a later config change does not switch ad units for an
     * existing view.
     */
    private val shouldUseSeparateAdUnitForPostDetailView: Boolean =
        getKoin().get<Config>()[Config.POST_DETAIL_VIEW_BANNER_SETTINGS].value.useSeparateAdUnit

    override fun getKoin(): Koin = super.getKoin()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not bound to a lifecycle, which is why onDetachedFromWindow must
        // remove both observers.
        stickyAdViewModel.adsEligibilityLiveData.observeForever(visibilityAdObserver)
        if (shouldShowAd) {
            getKoin().get<ScreenTargetingManager>().targetingValues.observeForever(screenChangeObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling skips the end action, so the end state of a running animation is applied here.
        animate()?.cancel()
        // These are the same values the end actions would have applied, so a listener sees a
        // finished state rather than a half-way one.
        when (animationState) {
            AnimationState.HIDING -> {
                translationY = defaultHiddenTranslationY
                visibility = View.GONE
                animationListener?.onUpdate(defaultDisplayedTranslationY.toInt())
            }
            AnimationState.SHOWING -> {
                translationY = defaultDisplayedTranslationY
                animationListener?.onUpdate(defaultHiddenTranslationY.toInt())
            }
            AnimationState.NONE -> {}
        }
        animationState = AnimationState.NONE
        activeAdView?.pause()
        stickyAdViewModel.adsEligibilityLiveData.removeObserver(visibilityAdObserver)
        if (shouldShowAd) {
            getKoin().get<ScreenTargetingManager>().targetingValues.removeObserver(screenChangeObserver)
        }
    }

    /**
     * A missing attribute set or an empty location is reported but does not stop construction;
     * location falls back to an empty string either way.
     */
    private fun loadAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            location = ""
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(IllegalArgumentException("StickyAdView: location attr should be specified"))
            return
        }
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.StickyAdView, 0, 0)
        try {
            location = typedArray.getString(R.styleable.StickyAdView_location).orEmpty()
            if (location.isEmpty()) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(IllegalArgumentException("StickyAdView: location attr should be specified"))
            }
        } finally {
            // The TypedArray is recycled even if reading throws.
            typedArray.recycle()
        }
    }

    /**
     * Replaces the location that is used in log lines and as object_id in analytics events.
     */
    fun setLocation(location: String) {
        this.location = location
    }

    /**
     * Returns null when no ad view is active, otherwise whichever of the two views is not active.
     */
    private fun getNonActiveAdView(): BrireNoAdView? =
        activeAdView?.let {
            if (it == primaryAdView) secondaryAdView else primaryAdView
        }

    /**
     * Makes the active view the container's child, then loads and resumes it if this view is
     * VISIBLE, or pauses it and sets pendingLoad so the next call made while VISIBLE does the
     * load.
     */
    private fun addAdViewToLayoutIfNeeded() {
        Timber.v("addAdViewToLayoutIfNeeded (${activeAdView?.tag})")
        activeAdView?.let { currentActiveAdView ->
            // Verify that the AdView has NOT been attached to the layout already
            if (binding.adContainer.indexOfChild(currentActiveAdView) == -1) {
                // Add the AdView to the layout and reload
                Timber.v("addAdViewToLayoutIfNeeded - adding to layout")
                // Clearing first removes the other ad view, so the container holds one ad at a
                // time.
                binding.adContainer.removeAllViews()
                binding.adContainer.addView(currentActiveAdView)
                // The root height matches the slide distance, so the hidden offset moves the whole
                // view out of sight.
                binding.root.layoutParams.height = defaultHiddenTranslationY.toInt()
                if (visibility == View.VISIBLE) {
                    Timber.v("addAdViewToLayoutIfNeeded - refreshing")
                    currentActiveAdView.loadAd(true)
                    pendingLoad = false
                } else {
                    pendingLoad = true
                }
            }
            // This part also runs when the view was already attached, so repeat calls still resume
            // or pause to match visibility.
            if (visibility == View.VISIBLE) {
                if (pendingLoad) {
                    pendingLoad = false
                    currentActiveAdView.loadAd(true)
                }
                currentActiveAdView.resume()
                getNonActiveAdView()?.pause()
            } else {
                currentActiveAdView.pause()
                getNonActiveAdView()?.pause()
            }
        }
    }

    /**
     * Only a non-null result from consumeDataSafely reaches updateState.
     */
    internal fun updateStickyAdState(shouldShow: ConsumableData<AdsEligibility>) {
        shouldShow.consumeDataSafely()?.let { shouldShowAd ->
            updateState(shouldShowAd)
        }
    }

    private fun updateState(shouldShow: AdsEligibility) {
        // Only the show flag is compared, so a Hide with another reason while already hidden is
        // dropped and lastHideReason keeps the earlier reason.
        if (adsEligibility?.show == shouldShow.show) {
            return
        }
        adsEligibility = shouldShow
        when(shouldShow) {
            is AdsEligibility.Hide -> {
                animateHide(shouldShow.reason)
            }
            is AdsEligibility.Show -> {
                maybeAnimateShow()
            }
        }
    }

    private fun maybeAnimateShow() {
        if (animationState != AnimationState.SHOWING) {
            // With no animation running and the ad fully shown, nothing happens; during a hide it
            // goes on and reverses from the current offset.
            if (animationState != AnimationState.HIDING && isDisplayed()) {
                return // don't show ad if it is already shown
            }

            animationState = AnimationState.SHOWING
            // The duration scales with the distance left: full duration 100ms, offset 150px,
            // translationY 75px gives 50ms.
            val duration: Long = if (isHidden()) {
                defaultAnimationDuration
            } else {
                (defaultAnimationDuration / defaultHiddenTranslationY * translationY).toLong()
            }

            // Visible is set before the attach step so that step loads and resumes the ad instead
            // of deferring the load.
            visibility = View.VISIBLE
            addAdViewToLayoutIfNeeded()
            // animate() returns the view's own animator, so this animation takes over translationY
            // from any hide in progress.
            animate()
                .setStartDelay(0)
                .translationY(defaultDisplayedTranslationY)
                .setDuration(duration)
                .setInterpolator(linearInterpolator)
                .withEndAction {
                    animationState = AnimationState.NONE
                    animationListener?.onUpdate(defaultHiddenTranslationY.toInt())
                }

            // Time since the last hide in uptime milliseconds, or 0 if the ad was never hidden.
            val dispalyedTime: Long = lastHideTime?.let { (SystemClock.uptimeMillis()-it) } ?: 0L
            Timber.v("maybeAnimateShow ($location) - displayed after $dispalyedTime because $lastHideReason")
            getKoin().get<BrireNoAnalyticsDelegate>().logEvent(
                "Singleton Displayed",
                mapOf("object_type" to "$lastHideReason", "duration" to dispalyedTime, "object_id" to location))
        }
    }

    /**
     * Analytics and the pause happen before the early-return checks, so they run even when no
     * animation starts.
     */
    private fun animateHide(reason: HideReason) {
        Timber.v("animateHide ($location) - reason: $reason")
        lastHideReason = reason
        lastHideTime = SystemClock.uptimeMillis()
        getKoin().get<BrireNoAnalyticsDelegate>().logEvent("Singleton Hidden", mapOf("object_type" to "$reason", "object_id" to location))

        activeAdView?.pause()
        // A show in progress is cancelled, which skips its end action, so the state is set again
        // below.
        if (animationState == AnimationState.SHOWING) {
            animate()?.cancel()
        } else if (animationState == AnimationState.HIDING || isHidden()) {
            return
        }

        animationState = AnimationState.HIDING

        // Duration scales with the height still visible: offset 150px, translationY 50px leaves
        // 100px, giving two thirds of the full duration.
        val duration: Long = if (isDisplayed()) {
            defaultAnimationDuration
        } else {
            val remainingVisibleHeight = defaultHiddenTranslationY - translationY
            (defaultAnimationDuration / defaultHiddenTranslationY * remainingVisibleHeight).toLong()
        }

        animate()
            .setStartDelay(0)
            .translationY(defaultHiddenTranslationY)
            .setDuration(duration)
            .setInterpolator(linearInterpolator)
            .withEndAction {
                // GONE only after the slide finishes, so the ad stays drawn during the animation;
                // the next show sets VISIBLE again.
                visibility = View.GONE
                animationState = AnimationState.NONE
                animationListener?.onUpdate(defaultDisplayedTranslationY.toInt())
            }
    }


    /**
     * Observer that will be invoked whenever the current screen changes.
     *
     * When the screen is changed to the [ScreenTarget.PostDetail] screen and [shouldUseSeparateAdUnitForPostDetailView] is enabled,
     * [secondaryAdView] becomes the active [BrireNoAdView]. The screen and feed targeting values are applied to the active view.
     *
     * All other screens use the [primaryAdView].
     */
    private val screenChangeObserver = Observer<Pair<ScreenTarget, FeedTarget?>> { (screenTarget, feedTarget) ->
        activeAdView = if (shouldUseSeparateAdUnitForPostDetailView && screenTarget == ScreenTarget.PostDetail) secondaryAdView else primaryAdView
        // The view chosen above is put in the container and resumed or paused before its targeting
        // is set.
        addAdViewToLayoutIfNeeded()

        // The screen key is set when the target has a value and removed when it does not.
        screenTarget.targetingValue?.let { targetingValue ->
            activeAdView?.addCustomTargetingValue(ScreenTargetingManager.TargetingKey.Screen.value, targetingValue)
        } ?: run {
            activeAdView?.removeCustomTargetingValue(ScreenTargetingManager.TargetingKey.Screen.value)
        }

        // The feed key applies only on Home; a Home event with no feed value leaves any earlier
        // feed value in place.
        if (screenTarget == ScreenTarget.Home) {
            feedTarget?.targetingValue?.let { targetingValue ->
                activeAdView?.addCustomTargetingValue(ScreenTargetingManager.TargetingKey.Feed.value, targetingValue)
            }
        } else {
            activeAdView?.removeCustomTargetingValue(ScreenTargetingManager.TargetingKey.Feed.value)
        }
    }

    /** The older grid-and-feed home asks whether the ad is on screen. */
    fun isAdDisplayed() = isDisplayed()

    /** The older grid-and-feed home hands on whether its host lets the ad show. */
    fun updateState(canBeShown: Boolean) =
        updateState(if (canBeShown) AdsEligibility.Show() else AdsEligibility.Hide(HideReason.TAB_POSITION))

    /**
     * Exact float comparison: after an interrupted animation neither isHidden nor isDisplayed may
     * hold.
     */
    private fun isHidden() = translationY == defaultHiddenTranslationY

    private fun isDisplayed() = translationY == defaultDisplayedTranslationY

    /**
     * Tracks which animation is running; both end actions and onDetachedFromWindow set it back to
     * NONE.
     */
    private enum class AnimationState {
        NONE, HIDING, SHOWING
    }

    /**
     * Ad unit names passed to initialize for the two ad views.
     */
    companion object {
        /**
         * Primary ad unit, used by [primaryAdView].
         */
        private const val PRIMARY_AD_UNIT_NAME = "singleton"

        /**
         * Secondary ad unit, used by [secondaryAdView] on post detail views while
         * [shouldUseSeparateAdUnitForPostDetailView] is enabled via remote config.
         */
        private const val SECONDARY_AD_UNIT_NAME = "mobile_leaderboard_1"
    }

}
