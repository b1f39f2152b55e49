package ai.brireno.medialabads2.banners

import ai.brireno.medialabads2.AdActivityRegistry
import ai.brireno.medialabads2.ResourceIds
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.banners.internal.AdaptiveHeightProvider
import ai.brireno.medialabads2.banners.internal.SharedBannerController
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.di.SdkBannerScope
import ai.brireno.medialabads2.util.MLLogger
import ai.brireno.medialabads2.util.Util

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import javax.inject.Inject

/**
 * Provides a view for displaying banner ads through a shared [SharedBannerController].
 * The host drives the banner with [activate], [deactivate], [pause], [resume] and [destroy].
 */
open class BrireNoSharedBanner : FrameLayout {

    companion object {
        private const val SINGLETON_NO_PARENT = "Singleton Has No Parent"
        private const val SINGLETON_RESUME_WHILE_PAUSED = "ANA-d Singleton Resume While Paused"
    }

    @SdkBannerScope
    @Inject
    internal lateinit var logger: MLLogger
    @Inject
    internal lateinit var analytics: Analytics
    @Inject
    internal lateinit var adActivityRegistry: AdActivityRegistry
    @Inject
    internal lateinit var adaptiveHeightProvider: AdaptiveHeightProvider

    /**
     * The controller that serves the ads of this banner. It is released when the banner is destroyed.
     */
    @Inject
    internal var sharedBannerController: SharedBannerController? = null

    var hostActivity: ComponentActivity? = null

    /**
     * Whether the banner shows dynamic content. Passed to the controller while the banner is attached.
     */
    var isShowingDynamicContent: Boolean? = null
        set(showingDynamicContent) {
            field = showingDynamicContent
            // The value is still stored while detached; attachToParent passes it to the controller
            // at attach time, and null is sent as false.
            if (!attached) {
                return
            }
            sharedBannerController?.setShowingDynamicContent(this, showingDynamicContent ?: false)
        }

    /**
     * Height of the banner area used when the banner is not adaptive
     */
    var bannerAreaHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Gravity to position banner ad
     */
    var bannerGravity: Int = Gravity.CENTER

    /**
     * Listener for developer info of this banner
     */
    var developerInfoListener: WeakReference<DeveloperInfoListener> = WeakReference(null)

    /**
     * Listener notified when the banner finishes loading
     */
    var bannerLoadListener: WeakReference<BannerLoadListener> = WeakReference(null)

    /**
     * Whether the controller should show a placeholder
     */
    var showPlaceholder: Boolean = false
        set(value) {
            field = value
            // Forwarded whether or not the banner is attached, unlike targeting values and
            // obstructions.
            sharedBannerController?.setShowPlaceholder(value)
        }

    /**
     * Kept locally so attachToParent can hand the full set to the controller on each attach; while
     * attached, the add, remove and clear calls forward only the change.
     */
    private val customTargetingValues = mutableMapOf<String, String>() // Passed along to the controller
    private val friendlyObstructions = HashSet<View>() // Passed along to the controller

    var isAdaptive = false
        private set
    var initialized = false
        private set
    private var destroyed = false
    private var paused = false
    private var attached = false
    private var heightApplied = false
    /**
     * hashCode tells instances apart in the log output.
     */
    private var tag = "BrireNoSharedBanner (${hashCode()})"

    /**
     * We need to have a helper listener to update banner height
     */
    private val innerBannerLoadListener = object : BannerLoadListener {
        override fun onLoadFinished(success: Boolean, code: Int) {
            // The height is set only once, on the first successful load; later loads leave the
            // layout params alone.
            if (success && !heightApplied) {
                updateHeight()
            }
            // Both success and the result code are passed on to the host listener.
            this@BrireNoSharedBanner.bannerLoadListener.get()?.onLoadFinished(success, code)
        }
    }

    constructor(context: Context, isAdaptive: Boolean = false) : super(context) {
        // Must be set before init() so the controller's initialize call sees it; the XML
        // constructors read it from the adaptive attribute instead.
        this.isAdaptive = isAdaptive
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    fun setBannerLoadListener(listener: BannerLoadListener) {
        // Only a weak reference is kept, so the host must hold the listener strongly or it may be
        // collected and stop receiving callbacks.
        bannerLoadListener = WeakReference(listener)
    }

    fun setDeveloperInfoListener(listener: DeveloperInfoListener) {
        developerInfoListener = WeakReference(listener)
        sharedBannerController?.setDeveloperInfoListener(listener)
    }

    private fun init(attrs: AttributeSet? = null) {
        // On an unsupported SDK nothing is injected and initialized stays false, so methods
        // guarded by checkInitialized do nothing.
        if (Util.isBelowMinSdkVersion()) {
            return
        }
        Dagger.sdkComponent.inject(this)
        val context = context
        Util.getComponentActivity(context)?.let {
            adActivityRegistry.registerAdActivity(it)
            hostActivity = it
        }
        logger.v(tag, "init")
        // Attributes are applied before the controller is initialized so that showPlaceholder and
        // isAdaptive from XML reach initialize.
        applyAttributes(attrs)
        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                logger.v(tag, "onChildViewAdded")
                // Child changes also drive attached, so removing a child marks the banner detached
                // even if it was never deactivated.
                attached = true
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                logger.v(tag, "onChildViewRemoved")
                attached = false
            }
        })
        // Set up the controller with the placeholder and adaptive settings
        sharedBannerController?.initialize(context, showPlaceholder, isAdaptive)
        // And then notify controller about this
        sharedBannerController?.notifyCreated(context)
        initialized = true
    }

    private fun checkInitialized(): Boolean {
        if (!initialized) {
            Log.e(BrireNoSharedBanner::class.java.simpleName, "Not initialized")
        }
        return initialized
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs ?: return
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, ResourceIds.styleable.BrireNoSharedBanner)
        try {
            // Falls back to WRAP_CONTENT when the attribute is absent.
            bannerAreaHeight = typedArray.getDimensionPixelSize(ResourceIds.styleable.BrireNoSharedBanner_bannerHeight, ViewGroup.LayoutParams.WRAP_CONTENT)
            bannerGravity = typedArray.getInt(ResourceIds.styleable.BrireNoSharedBanner_bannerGravity, Gravity.CENTER)
            showPlaceholder = typedArray.getBoolean(ResourceIds.styleable.BrireNoSharedBanner_showPlaceholder, false)
            isAdaptive = typedArray.getBoolean(ResourceIds.styleable.BrireNoSharedBanner_adaptive, false)
            val screenName = typedArray.getString(ResourceIds.styleable.BrireNoSharedBanner_screenName)
            // An existing "screen" value is not overwritten by the XML one.
            if (screenName != null && customTargetingValues.get("screen") == null) {
                customTargetingValues["screen"] = screenName
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Applies the adaptive height or [bannerAreaHeight] to the layout params of this banner.
     */
    private fun updateHeight() {
        // Requires layout params, which is why this runs only after attaching to a parent or after
        // a load. Example: 50 dp at density 2.75 gives 137.5, truncated to 137 px.
        layoutParams.height = if (isAdaptive) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getAdaptiveHeightDp(),
                context.resources.displayMetrics).toInt()
        } else {
            bannerAreaHeight
        }
        heightApplied = true
    }

    /**
     * Attaches this banner to its controller, right away if it has a parent,
     * otherwise posted to the main thread.
     */
    fun activate() = internalActivate()

    private fun internalActivate() {
        logger.v(tag, "activate")
        if (!checkInitialized()) {
            return
        }
        val onResumeRunnable = Runnable {
            attachToParent(this)
        }
        // If the posted runnable still finds no parent, attachToParent logs it and tracks
        // SINGLETON_NO_PARENT.
        if (parent != null) {
            onResumeRunnable.run()
        } else {
            // this isn't attached yet, put off the resume until there's a parent
            Handler(Looper.getMainLooper()).post(onResumeRunnable)
        }
    }

    private fun attachToParent(banner: BrireNoSharedBanner) {
        if (banner.parent != null) {
            val attachBanner = banner.sharedBannerController?.attachBanner(banner,
                banner.friendlyObstructions, banner.customTargetingValues, banner.isShowingDynamicContent,
                banner.innerBannerLoadListener, banner.bannerGravity) ?: false
            // The shared controller follows this banner's paused flag, so activating a paused
            // banner does not start ads.
            if (paused) {
                banner.sharedBannerController?.pause()
            } else {
                banner.sharedBannerController?.resume()
            }
            // Height is applied at attach when a placeholder is shown or attachBanner returned
            // true; otherwise it waits for the first successful load.
            if ((showPlaceholder || attachBanner) && !heightApplied) {
                updateHeight()
            }
            banner.attached = true
        } else {
            banner.logger.e(BrireNoSharedBanner::class.java.simpleName, "onResume - banner has no parent")
            banner.analytics.track(SINGLETON_NO_PARENT)
        }
    }

    /**
     * Add a custom targeting key/value pair for this banner. While the banner is attached,
     * the pair is also passed to the controller.
     *
     * @param key       Key corresponding to custom targeting value.
     * @param value     Value corresponding to custom targeting key.
     */
    fun addCustomTargetingValue(key: String, value: String) {
        customTargetingValues[key] = value
        if (attached) sharedBannerController?.addCustomTargetingValueForBanner(this, key, value)
    }

    /**
     * Add a friendly obstruction for this banner. While the banner is attached,
     * it is also passed to the controller.
     *
     * @param view A [View] rendered on top of the banner ad.
     */
    fun addFriendlyObstruction(view: View) {
        friendlyObstructions.add(view)
        if (attached) sharedBannerController?.addFriendlyObstructionForBanner(this, view)
    }

    /**
     * Clear all custom targeting values for this banner.
     */
    fun clearCustomTargetingValues() {
        customTargetingValues.clear()
        if (attached) sharedBannerController?.clearCustomTargetingValuesForBanner(this)
    }

    /**
     * Clear all friendly obstructions from this banner.
     */
    fun clearFriendlyObstructions() {
        friendlyObstructions.clear()
        if (attached) sharedBannerController?.clearFriendlyObstructionsForBanner(this)
    }

    /**
     * Sets active status to false for this banner and pauses the controller if the banner
     * was attached.
     */
    fun deactivate() {
        logger.v(tag, "deactivate - currently active: $attached")
        if (!checkInitialized()) {
            return
        }
        // Only an attached banner pauses the shared controller; attached is cleared either way.
        if (attached) {
            sharedBannerController?.pause()
        }
        attached = false
    }

    fun destroy(isFinishing: Boolean = true) = internalDestroy(isFinishing)

    /**
     * Deactivates this banner, notifies the controller and releases it together with the host activity.
     */
    private fun internalDestroy(isFinishing: Boolean) {
        logger.v(tag, "onDestroy")
        // The destroyed flag makes a second destroy() return early.
        if (!checkInitialized() || destroyed) {
            return
        }
        // Deactivate runs before the controller reference is dropped so that its pause call still
        // reaches it.
        deactivate()
        sharedBannerController?.notifyDestroyed(isFinishing, context)
        // From here on every controller call through ?. does nothing.
        sharedBannerController = null
        hostActivity = null
        destroyed = true
        removeAllViews()
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    fun getAdaptiveHeightDp(): Float = adaptiveHeightProvider.getHeightDp(context as Activity)

    /**
     * Pauses the controller if the banner is attached and marks this banner as paused.
     */
    fun pause() = internalPause()

    private fun internalPause() {
        logger.v(tag, "pause")
        if (!checkInitialized()) {
            return
        }
        if (attached) {
            sharedBannerController?.pause()
        }
        // Recorded even when detached so that a later attachToParent pauses the controller.
        paused = true
    }

    /**
     * Remove a custom targeting key/value pair.
     *
     * @param key The key from the key-value pair to remove.
     */
    fun removeCustomTargetingValue(key: String) {
        customTargetingValues.remove(key)
        if (attached) sharedBannerController?.removeCustomTargetingValueForBanner(this, key)
    }

    /**
     * Remove a friendly obstruction from the banner.
     *
     * @param view The [View] to remove.
     */
    fun removeFriendlyObstruction(view: View) {
        friendlyObstructions.remove(view)
        if (attached) sharedBannerController?.removeFriendlyObstructionForBanner(this, view)
    }

    /**
     * Clears the paused state and resumes the controller once the host activity is at least started.
     */
    fun resume() = internalResume()

    private fun internalResume() {
        logger.v(tag, "resume")
        if (!checkInitialized())
            return
        // Cleared before the check, so even if the controller is not resumed here, the next attach
        // resumes it.
        paused = false
        // Resumes only when attached and the host is at least STARTED; otherwise the call is
        // logged and tracked as SINGLETON_RESUME_WHILE_PAUSED.
        if (attached && hostActivity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            hostActivity?.lifecycleScope?.launch {
                sharedBannerController?.resume()
            }
        } else if (initialized) {
            logger.e(BrireNoSharedBanner::class.java.simpleName, "resume() called while paused")
            analytics.track(SINGLETON_RESUME_WHILE_PAUSED)
        }
    }

}
