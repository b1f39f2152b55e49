package ai.brireno.medialabads2.interstitials

import ai.brireno.medialabads2.AdActivityRegistry
import ai.brireno.medialabads2.AdUnitConfigManager
import ai.brireno.medialabads2.ana.AnaBidManagerMap
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.di.InterstitialComponent
import ai.brireno.medialabads2.interstitials.internal.BrireNoInterstitialController
import ai.brireno.medialabads2.util.BrireNoLog
import ai.brireno.medialabads2.util.Util

import android.app.Activity
import android.util.Log

import androidx.activity.ComponentActivity

import javax.inject.Inject

const val TEST_ACTION = "manual"

/**
 * Every public method except initialize and destroy does nothing (or returns false) unless
 * initialize succeeded and destroy has not been called.
 */
class BrireNoInterstitial {

    lateinit var listener: InterstitialListener

    @Inject
    internal lateinit var adActivityRegistry: AdActivityRegistry

    @Inject
    internal lateinit var adUnitConfigManager: AdUnitConfigManager

    var initialized: Boolean = false
        private set

    @Inject
    internal lateinit var bidManagerMap: AnaBidManagerMap

    var destroyed: Boolean = false
        private set

    @Inject
    internal lateinit var controller: BrireNoInterstitialController

    /**
     * Listener for the different interstitial events that can occur.
     */
    interface InterstitialListener {
        /**
         * Called when an ad has finished loading successfully and is ready to be shown to the user.
         */
        fun onLoadSucceeded()

        /**
         * Called when an ad has failed to load.
         *
         * @param errorCode An [AnaErrorCode] int identifying the reason for the error.
         */
        fun onLoadFailed(errorCode: Int)

        /**
         * May be called before the shown ad is actually rendered on the screen.
         */
        fun onInterstitialDisplayed()

        /**
         * May be called before the shown ad is removed from the screen.
         */
        fun onInterstitialDismissed()

        /**
         * Called when an attempt to display the ad has failed.
         *
         * @param errorCode An [AnaErrorCode] int identifying the reason for the error.
         */
        fun onAdDisplayFailed(errorCode: Int)

        /**
         * Called when a user clicks the shown ad.
         */
        fun onInterstitialClicked()
    }

    /**
     * Sets up the interstitial and requests the component for the given ad unit.
     *
     * @param activity The current activity.
     * @param listener A listener which will be called for the different interstitial events that can occur.
     * @param adUnitName The name of the ad unit that the ad will be shown in.
     */
    @JvmOverloads
    fun initialize(activity: Activity, listener: InterstitialListener, adUnitName: String = "interstitial") {

        // Returns without setting initialized, so isReady stays false and every later call does
        // nothing.
        if (Util.isBelowMinSdkVersion()) {
            return
        }

        // A repeat call keeps the first listener and ad unit.
        if (initialized) {
            BrireNoLog.e("BrireNoInterstitial", "Already initialized")
            return
        }

        BrireNoLog.v("BrireNoInterstitial", "initialize")

        // Injection must come first, since the lateinit fields used below throw if read before it.
        Dagger.sdkComponent.inject(this)

        // Throws ClassCastException if the activity is not a ComponentActivity.
        adActivityRegistry.registerAdActivity(activity as ComponentActivity)

        this.listener = listener

        // The controller is set up only if the returned component is an InterstitialComponent.
        // Otherwise it is never initialized, though this object still reports itself as
        // initialized.
        adUnitConfigManager.getComponentForAdUnit(adUnitName) { component ->
            BrireNoLog.v("BrireNoInterstitial", "Received component: $component")
            if (component is InterstitialComponent) {
                controller.initialize(activity, component, listener)
            }
        }

        // Set without waiting for the component callback above.
        initialized = true
    }

    /**
     * Both errors can be logged on the same call.
     */
    fun isReady(): Boolean {
        if (destroyed) {
            Log.e("BrireNoInterstitial", "Interstitial has been destroyed")
        }
        if (!initialized) {
            Log.e("BrireNoInterstitial", "Not initialized")
        }

        return !destroyed && initialized
    }

    /**
     * Add a key/value pair to the internal targeting dictionary.
     */
    fun addCustomTargetingValue(key: String, value: String) {
        if (!isReady()) {
            return
        }
        controller.addCustomTargetingValue(key, value)
    }

    /**
     * Clear all custom targeting key/value pairs from the targeting dictionary.
     */
    fun clearCustomTargetingValues() {
        if (!isReady()) {
            return
        }
        controller.clearCustomTargetingValues()
    }

    /**
     * Cleans up any ongoing operations and prevents the interstitial from being used again.
     * Calls to other interstitial methods made after this will have no effect.
     */
    fun destroy() {
        // The controller is only injected by initialize, so it is not touched otherwise. Once set,
        // destroyed is never cleared.
        if (initialized) {
            controller.destroy()
        }
        destroyed = true
    }

    /**
     * Starts to load an interstitial ad.
     */
    fun loadAd() {
        if (!isReady()) {
            return
        }
        controller.loadAd()
    }

    /**
     * Remove any custom targeting from the internal targeting dictionary associated with a key.
     */
    fun removeCustomTargetingValue(key: String) {
        if (!isReady()) {
            return
        }
        controller.removeCustomTargetingValue(key)
    }

    /**
     * Shows an interstitial ad.
     *
     * @param action A string that can be used for tracking the origin of the ad.
     * @return A boolean indicating whether the interstitial was shown or not.
     */
    fun showAd(action: String): Boolean {
        // Returns false without attempting a show when not ready.
        if (!isReady()) {
            return false
        }
        return controller.showAd(action)
    }

    companion object
}
