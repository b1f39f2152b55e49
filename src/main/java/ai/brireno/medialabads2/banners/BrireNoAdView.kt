package ai.brireno.medialabads2.banners

import ai.brireno.medialabads2.AdActivityRegistry
import ai.brireno.medialabads2.AdUnitConfigManager
import ai.brireno.medialabads2.ana.AnaBidManagerMap
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.banners.internal.AdView
import ai.brireno.medialabads2.banners.internal.AdaptiveHeightProvider
import ai.brireno.medialabads2.banners.internal.ClickHandler
import ai.brireno.medialabads2.banners.internal.BrireNoAdViewController
import ai.brireno.medialabads2.data.AdSize
import ai.brireno.medialabads2.data.User
import ai.brireno.medialabads2.di.BannerComponent
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsDelegate
import ai.brireno.medialabads2.util.BrireNoLog
import ai.brireno.medialabads2.util.Util

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.RestrictTo

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlin.jvm.JvmOverloads

/**
 * Media Lab implementation of a View of a banner ad
 */
@SuppressLint("SetTextI18n")
open class BrireNoAdView : FrameLayout {

    var initialized = false
        private set
    private var adSize: AdSize? = null
    @Inject
    internal lateinit var controller: BrireNoAdViewController

    private var isAdaptive = false

    /**
     * Set whether the controller is lifecycle aware or not
     */
    internal var lifecycleAwarenessEnabled = true
        set(value) {
            field = value
            // Before initialize the value is only stored; initialize copies it to the controller.
            if (initialized) {
                controller.lifecycleAwarenessEnabled = value
            }
        }

    private var clickHandler: ClickHandler? = null

    private var developerMode = false
    private var tapCount = 0
    /**
     * This resets the three finger tap sequence when no further tap follows within 200 ms.
     */
    private var devModeTapRunnable = Runnable { tapCount = 0 }

    private var placeholderView: TextView? = null

    private var anaBidId: String? = null

    /**
     * Set whether to show the placeholder or not
     */
    var showPlaceHolder: Boolean = false
        set(value) {
            field = value
            // adSize is null until initialize, so the value is only stored until then. Before
            // that, initialize's showPlaceholder argument decides.
            adSize?.let {
                updatePlaceholder(value, it)
            }
        }

    /**
     * Let the SDK know if this ad view is part of a stream of dynamic content or not
     */
    var isShowingDynamicContent: Boolean? = null
        set(value) {
            field = value
            if (initialized) {
                controller.setShowingDynamicContent(value)
            }
        }

    /**
     * Constructor, however the BrireNoAdView should be initialized with [initialize] before it is used.
     */
    constructor(context: Context) : super(context)

    /**
     * Constructor, however the BrireNoAdView should be initialized with [initialize] before it is used.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Constructor, however the BrireNoAdView should be initialized with [initialize] before it is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Constructor, however the BrireNoAdView should be initialized with [initialize] before it is used.
     */
    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    @Inject
    internal lateinit var adActivityRegistry: AdActivityRegistry

    @Inject
    internal lateinit var analytics: Analytics

    @Inject
    internal lateinit var util: Util

    @Inject
    internal lateinit var adUnitConfigManager: AdUnitConfigManager

    @Inject
    internal lateinit var adaptiveHeightProvider: AdaptiveHeightProvider

    @Inject
    internal lateinit var sharedPreferences: SharedPreferences

    @Inject
    internal lateinit var user: User

    @Inject
    internal lateinit var debugOptionsDelegate: DebugOptionsDelegate

    @Inject
    internal lateinit var bidManagerMap: AnaBidManagerMap

    /**
     * Held weakly so this view does not keep the app's listener alive.
     */
    internal var developerInfoListenerRef: WeakReference<DeveloperInfoListener> = WeakReference(null)

    /**
     * Initialize the BrireNoAdView.  This must be called before loading and displaying ads.
     *
     * @param adUnitName The ad unit name.
     * @param adSize The ad size.
     * @param showPlaceholder Whether or not to initially show the placeholder.
     * @param isAdaptive Whether or not adaptive banner (only valid if [adSize] is [AdSize.BANNER]).
     * @param listener Banner lifecycle listener.  Optional.
     */
    @JvmOverloads
    fun initialize(
        adUnitName: String,
        adSize: AdSize,
        showPlaceholder: Boolean = false,
        isAdaptive: Boolean = false,
        listener: BannerLoadListener? = null
    ) {
        // On unsupported SDK versions initialized stays false, so the guarded public methods only
        // log and return.
        if (Util.isBelowMinSdkVersion()) {
            return
        }

        if (initialized) {
            Log.e(LOG_TAG, "Already initialized")
            return
        }

        BrireNoLog.v(LOG_TAG, "initialize")

        // Injection must come first, because every lateinit field used below is filled here.
        Dagger.sdkComponent.inject(this)

        // Register this view's activity with the registry
        Util.getComponentActivity(context)?.let { adActivity ->
            adActivityRegistry.registerAdActivity(adActivity)
        }

        analytics.track("ANA-d Initialize")

        // Listen for changes in user preferences
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)

        // Check if we are in developer mode
        setDeveloperMode(
            sharedPreferences.getBoolean(
                "ai.brireno.dev_mode",
                false
            )
        )

        this.adSize = adSize
        this.isAdaptive = isAdaptive
        // An adaptive flag on a non-BANNER size is only logged. It is still stored and passed to
        // the controller.
        if (adSize != AdSize.BANNER) {
            if (isAdaptive) {
                BrireNoLog.e(LOG_TAG, "Trying to set adaptive into $adSize")
            }
        }

        bannerLoadListener = listener

        // The controller and clickHandler are set up only inside this callback. If the ad unit
        // does not resolve to a BannerComponent, they stay unset while initialized still becomes
        // true below.
        adUnitConfigManager.getComponentForAdUnit(adUnitName) { component ->
            BrireNoLog.v(LOG_TAG, "Received banner component $component")
            if (component is BannerComponent) {
                controller.initialize(
                    context,
                    component,
                    adSize,
                    isAdaptive,
                    controllerListener
                )
                // Values given to the setters before initialize were only stored, since the
                // setters forward to the controller only once initialized is true. They are
                // applied here.
                controller.lifecycleAwarenessEnabled = lifecycleAwarenessEnabled
                controller.setShowingDynamicContent(isShowingDynamicContent)
                // Until this runs, onInterceptTouchEvent returns true for every touch.
                clickHandler = ClickHandler(component)
                analytics.track("ANA-d Initialized")
            } else {
                analytics.track("Ad Unit Not Found", adUnitName = adUnitName)
            }
        }

        updatePlaceholder(showPlaceholder, adSize)

        initialized = true

        analytics.track("ANA-d Created")
    }

    /**
     * Check whether BrireNoAdView is initialized
     *
     * @return true if initialized
     */
    private fun isInitialized(): Boolean {
        if (!initialized) {
            Log.e(
                LOG_TAG,
                "Not initialized"
            )
        }
        return initialized
    }

    private fun updatePlaceholder(showPlaceholder: Boolean, adSize: AdSize) {
        if (showPlaceholder) {

            // Create placeholder if not already
            if (placeholderView == null) {
                val tv = TextView(context, null, 0, 0)
                tv.text = "AD"
                tv.textSize = 18f
                tv.setTypeface(null, Typeface.BOLD)
                tv.setTextColor(Color.WHITE)

                // Adaptive banners have no fixed size, so the placeholder fills the parent.
                // Otherwise it uses the requested dp size converted to pixels.
                val (width, height) = when {
                    isAdaptive -> {
                        // Match the parent to account for different adSize values
                        Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                    else -> Pair(
                        util.getPixelsFromDips(tv.context, adSize.widthDp),
                        util.getPixelsFromDips(tv.context, adSize.heightDp)
                    )
                }
                tv.layoutParams = LayoutParams(width, height)

                tv.gravity = Gravity.CENTER
                tv.setBackgroundColor(Color.argb(50, 0, 0, 0))
                tv.contentDescription = "Ad Placeholder $adSize"
                // This consumes every touch on the placeholder so it cannot trigger anything
                // beneath it.
                tv.setOnTouchListener { _, _ ->
                    true
                }

                placeholderView = tv
            }

            // Add to the view if needed
            placeholderView?.let {
                if (it.parent == null) {
                    // Index 0 keeps the placeholder below any ad or overlay views already added.
                    addView(it, 0)
                }
            }

            // Ensure the view is visible
            visibility = View.VISIBLE
        } else {
            // This method is also used when setting the placeholder flag
            // We may not have a placeholder to remove if we are not showing a placeholder
            if (placeholderView != null) {
                // The placeholder is detached but kept, so showing it again reuses the same
                // TextView.
                removeView(placeholderView)
            }
        }
    }

    private var bannerLoadListener: BannerLoadListener? = null

    private val controllerListener =
        object : BrireNoAdViewController.AdListener {
            override fun onAdLoadFinished(success: Boolean, viewToShow: View?, error: Int) {
                BrireNoLog.v(
                    LOG_TAG,
                    "adLoadFinished - success: $success, view: $viewToShow"
                )
                if (success) {
                    // In case the view is null.  We handle this in `onAdLoadResult` below
                    if (viewToShow != null) {
                        // The placeholder is removed only once a real ad view is available.
                        placeholderView?.let { removeView(it) }
                        // A later FrameLayout child draws on top. A new view therefore goes above
                        // an existing AdView at index 0, and otherwise at index 0 below any
                        // overlay views.
                        if (getChildAt(0) is AdView) {
                            addView(viewToShow, 1)
                        } else {
                            addView(viewToShow, 0)
                        }
                        clickHandler?.adLoaded = true
                    } else {
                        BrireNoLog.e(LOG_TAG, "adLoadFinished - success but ad view was null")
                    }
                }

                // The app listener is notified last, after the ad view is attached and the status
                // is updated.
                onAdLoadResult(success, viewToShow, error)

                bannerLoadListener?.onLoadFinished(success, error)
            }

            override fun onDestroy() {
                removeAllViews()
            }

            override fun onInternalAdRefreshStarted() {
                textViewStatus?.text = "loading"
            }

            override fun onInternalAdRefreshFinished(success: Boolean, error: Int) {
                textViewStatus?.text = if (success) "loaded" else "$error"
            }

            override fun onPause() {
                textViewStatus?.text = "paused"
            }

            override fun onResume() {
                textViewStatus?.text = "resumed"
            }
        }

    /**
     * Implementation of [onInterceptTouchEvent].
     * Passes touches to the click handler and toggles developer mode on repeated
     * three finger taps.
     *
     * @param ev The on touch event.
     *
     * @return The click handler's result, true if there is no click handler yet, or false if
     *         there is no event.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (ev.actionMasked) {
                MotionEvent.ACTION_POINTER_DOWN -> {
                    // actionIndex 2 is the third pointer going down, so only a three finger tap
                    // counts.
                    if (ev.actionIndex == 2) {
                        // This cancels the pending reset so consecutive taps build on each other.
                        // Each tap must come within 200 ms of the previous one, or
                        // devModeTapRunnable sets tapCount back to 0.
                        handler.removeCallbacks(devModeTapRunnable)
                        if (developerMode) {
                            tapCount = 0
                            debugOptionsDelegate.setAdViewDevModeEnable(false)
                        } else {
                            // tapCount++ yields the old count, so adding 1 gives the new count.
                            // The fourth chained tap reaches 4 and enables developer mode; taps
                            // one to three schedule the reset instead.
                            if ((tapCount++ + 1) >= 4) {
                                tapCount = 0
                                debugOptionsDelegate.setAdViewDevModeEnable(true)
                            } else {
                                handler.postDelayed(devModeTapRunnable, 200)
                            }
                        }
                    }
                }
            }
            // Until initialize receives a BannerComponent there is no click handler, so every
            // touch is intercepted and kept from the children. A null event is not intercepted.
            return clickHandler?.onTouchEvent(ev) ?: true
        }
        return false
    }

    private fun onAdLoadResult(
        success: Boolean,
        viewToShow: View?,
        error: Int
    ) {
        if (success) {
            if (viewToShow != null) {
                textViewStatus?.text = "displayed"
                // Developer data is looked up by the decimal hashCode of the displayed view.
                currentDeveloperData?.getDevData(viewToShow.hashCode().toString())?.let { data ->
                    textViewSource?.text = data.adSource.toString()
                    anaBidId = data.anaBidId

                    // The listener is held weakly, so nothing is reported once it has been
                    // collected.
                    developerInfoListenerRef.get()?.onAdDisplayed(data.adSource.toString(), anaBidId)
                }
            } else {
                BrireNoLog.e(LOG_TAG, "adLoadFinished - success but ad view was null")
                textViewStatus?.text = "error"
            }
        } else {
            textViewStatus?.text = "$error"
        }
    }

    private val textColor = Color.argb(150, 255, 255, 255)
    private val errorTextColor = Color.RED
    private val textSize = 14f
    /**
     * 2 dp in pixels, for example 6 px at density 3.0.
     */
    private val viewPadding =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2F,
            context.resources.displayMetrics
        ).toInt()

    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            when (key) {
                "ai.brireno.dev_mode" -> {
                    // The callback's preferences may be null, which is treated as dev mode off.
                    setDeveloperMode(preferences?.getBoolean(key, false) ?: false)

                    if (developerMode) {
                        analytics.track(
                            "ANA-d Dev Mode Enabled"
                        )

                        // The user id is copied only when dev mode turns on through a preference
                        // change, not at initialize.
                        user.uid?.let {
                            util.copyToClipboard(context, "uid", it)
                        }
                    }
                }

                else -> {}
            }
        }

    /**
     * This is read from the controller on every access, so it reflects the ad currently held
     * there.
     */
    private val currentDeveloperData: BrireNoAdViewDeveloperData?
        get() = controller.devData

    // Developer mode overlay views
    private val textViewStatus: TextView? by lazy<TextView?> { null }

    private val textViewSource: TextView? by lazy<TextView?> { null }

    private val textViewRefreshToggle: TextView? by lazy<TextView?> { null }

    /**
     * This adds or removes the overlay views and registers or unregisters them as friendly
     * obstructions, so they are not counted as covering the ad.
     */
    private fun setDeveloperMode(developerMode: Boolean) {
        // Only a real change acts. Calling addView again on a child that already has a parent
        // throws IllegalStateException.
        if (this.developerMode != developerMode) {
            this.developerMode = developerMode
            if (developerMode) {
                textViewStatus?.let {
                    it.visibility = View.VISIBLE
                    addView(it)
                    controller.addFriendlyObstruction(it)
                }

                textViewSource?.let {
                    it.visibility = View.VISIBLE
                    addView(it)
                    controller.addFriendlyObstruction(it)
                }

                textViewRefreshToggle?.let {
                    it.visibility = View.VISIBLE
                    addView(it)
                    controller.addFriendlyObstruction(it)
                }
            } else {
                textViewStatus?.let {
                    it.visibility = View.GONE
                    removeView(it)
                    controller.removeFriendlyObstruction(it)
                }

                textViewSource?.let {
                    it.visibility = View.GONE
                    removeView(it)
                    controller.removeFriendlyObstruction(it)
                }

                textViewRefreshToggle?.let {
                    it.visibility = View.GONE
                    removeView(it)
                    controller.removeFriendlyObstruction(it)
                }
            }
        }
    }

    /**
     * Add a key/value pair to add to the targeting of the ad.
     *
     * @param key The targeting key name.
     * @param value The targeting key value.
     */
    fun addCustomTargetingValue(key: String, value: String) {
        if (isInitialized()) {
            controller.addCustomTargetingValue(key, value)
        }
    }

    /**
     * Mark a view as a friendly obstruction.
     *
     * @param view A view to mark as a friendly obstruction from video ads.
     */
    fun addFriendlyObstruction(view: View) {
        if (isInitialized()) {
            controller.addFriendlyObstruction(view)
        }
    }

    /**
     * Clear all user added targeting values.
     */
    fun clearCustomTargetingValues() {
        if (isInitialized()) {
            controller.clearCustomTargetingValues()
        }
    }

    /**
     * Clear all user added friendly obstruction views.
     */
    fun clearFriendlyObstructions() {
        if (isInitialized()) {
            controller.clearFriendlyObstructions()
        }
    }

    /**
     * Clean up the controller.
     *
     * Run this method when finished with the view, prior to letting it go out of scope.
     */
    fun destroy() {
        if (isInitialized()) {
            controller.destroy()
            // This also drops the placeholder and any overlay views.
            removeAllViews()
        }
        // The preference listener is unregistered whenever preferences were injected, even when not initialized.
        if (::sharedPreferences.isInitialized) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(
                preferenceChangeListener
            )
        }
    }

    /**
     * Get the adaptive height of the ad.
     *
     * @return The adaptive height in dp.  If no activity is available, this is the
     * originally requested height, or the banner height if no size was set.
     */
    fun getAdaptiveHeightDp(): Float {
        // An activity is needed for the adaptive height. Without one, this falls back to the
        // requested height and then to BANNER.
        val activity = Util.getComponentActivity(context)
        return if (activity != null) {
            adaptiveHeightProvider.getHeightDp(activity)
        } else {
            (adSize?.heightDp ?: AdSize.BANNER.heightDp).toFloat()
        }
    }

    /**
     * Return whether an ad is loading.
     *
     * @return true if the ad is currently loading.
     */
    fun isLoading(): Boolean {
        return isInitialized() && controller.isLoading()
    }

    /**
     * Pause the ad.
     */
    @SuppressLint("SetTextI18n")
    fun pause() {
        if (isInitialized()) {
            controller.pause()
            textViewRefreshToggle?.text = "resume"
        }
    }

    /**
     * Remove a custom targeting key/value pair.
     *
     * @param key A key previously added as a custom targeting value.
     */
    fun removeCustomTargetingValue(key: String) {
        if (isInitialized()) {
            controller.removeCustomTargetingValue(key)
        }
    }

    /**
     * Remove a view as having been marked as a friendly obstruction.
     *
     * @param view A view before marked as a friendly obstruction from video ads.
     */
    fun removeFriendlyObstruction(view: View) {
        if (isInitialized()) {
            controller.removeFriendlyObstruction(view)
        }
    }

    /**
     * Set the listener to callback when developer statuses update.
     *
     * @param listener The callback listener.
     */
    fun setDeveloperInfoListener(listener: DeveloperInfoListener) {
        developerInfoListenerRef = WeakReference(listener)
    }

    /**
     * Attempt to show an ad.
     *
     * @return true if an ad will be shown, false otherwise.
     */
    fun showPreloadedAd(): Boolean {
        if (isInitialized()) {
            BrireNoLog.v(LOG_TAG, "showPreloadedAd")
            return controller.showPreloadedAd()
        }
        return false
    }

    /**
     * Update the context of the view.
     *
     * @param context The Activity context to update.
     */
    internal fun updateContext(context: Activity?) {
        // The base context is swapped only for a MutableContextWrapper and a non-null activity,
        // while the controller is always updated.
        if (context != null && this.context is MutableContextWrapper) {
            (this.context as MutableContextWrapper).baseContext = context
        }
        controller.updateContext(context)
    }

    @JvmOverloads
    fun loadAd(autoRefresh: Boolean = true) {
        if (isInitialized()) {
            BrireNoLog.v(LOG_TAG, "loadAd")
            controller.loadAd(autoRefresh)
            // extra is always "true" here because this call is guarded by isInitialized.
            analytics.track(
                "ANA-d Load Ad Called",
                extra = initialized.toString()
            )
        }
    }

    @SuppressLint("SetTextI18n")
    @JvmOverloads
    fun resume(autoRefresh: Boolean = true) {
        if (isInitialized()) {
            controller.resume(autoRefresh)
            textViewRefreshToggle?.text = "pause"
        }
    }

    /**
     * Access [BrireNoAdViewDeveloperData].
     *
     * @return [BrireNoAdViewDeveloperData] for the current ad.
     *
     * @exception NullPointerException if there is no developer data.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    internal fun getDeveloperData(): BrireNoAdViewDeveloperData {
        // This throws NullPointerException when the controller has no developer data.
        return currentDeveloperData!!
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    internal fun getTextViewRefreshToggle(): TextView? = textViewRefreshToggle

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    internal fun getTextViewSource(): TextView? = textViewSource

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    internal fun getTextViewStatus(): TextView? = textViewStatus

    companion object {

        private const val LOG_TAG = "BrireNoAdView"
    }

}
