package ai.brireno.medialabads2.reward

import ai.brireno.medialabads2.AdActivityRegistry
import ai.brireno.medialabads2.AdUnitConfigManager
import ai.brireno.medialabads2.ana.AnaBidManagerMap
import ai.brireno.medialabads2.di.AdSubComponent
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.di.RewardedComponent
import ai.brireno.medialabads2.reward.internal.BrireNoRewardedController
import ai.brireno.medialabads2.util.BrireNoLog
import ai.brireno.medialabads2.util.Util
import android.app.Activity
import android.util.Log
import androidx.activity.ComponentActivity
import javax.inject.Inject

/**
 * Call initialize before anything else; until then, and after destroy, other methods only log and
 * return.
 */
class BrireNoRewardedAd {
  interface RewardedAdListener {
    /** Invoked when the ad has been preloaded and is ready to be shown */
    fun onAdPreloaded(rewardPrompt: String?, rewardedValue: Int?)

    /** Invoked when there's an error showing the rewarded ad */
    fun onAdFailedToDisplay(errorCode: Int)

    /** Invoked when the ad starts to be displayed to the user */
    fun onAdDisplayed()

    /** Invoked when the ad has been clicked */
    fun onAdClicked()

    /** Invoked when the ad has been dismissed */
    fun onAdHidden()

    /** Invoked when the ad has successfully been completed by the user (i.e. they are eligible for the reward) */
    fun onUserRewarded(rewardValue: Int)
  }

  @Inject
  internal lateinit var adUnitConfigManager: AdUnitConfigManager

  @Inject internal lateinit var adActivityRegistry: AdActivityRegistry

  /** Map of ad unit to bid manager */
  @Inject internal lateinit var bidManagerMap: AnaBidManagerMap

  private var initialized = false

  private var destroyed = false

  private var rewardedListener: RewardedAdListener? = null

  @Inject internal lateinit var controller: BrireNoRewardedController

  /**
   * Returns whether the rewarded ad instance is properly initialized and not torn down
   *
   * @return The availability of the rewarded ad
   */
  private fun isAvailable(): Boolean {
    // Both conditions are logged separately, so one call can log twice.
    if (destroyed) {
      Log.e("BrireNoRewardedAd", "rewarded has been destroyed")
    }
    if (!initialized) {
      Log.e("BrireNoRewardedAd", "Not initialized")
    }
    return !destroyed && initialized
  }

  fun addCustomTargetingValue(key: String, value: String) {
    if (!isAvailable()) return

    controller.addCustomTargetingValue(key, value)
  }

  fun clearCustomTargetingValues() {
    if (!isAvailable()) return

    controller.clearCustomTargetingValues()
  }

  fun destroy() {
    // controller is injected only in initialize, so touching it before then would throw.
    if (initialized) {
      controller.destroy()
    }
    // Destroy is final: isAvailable stays false from here on, even if initialize runs afterwards.
    destroyed = true
  }

  fun initialize(activity: Activity, adUnitName: String = "rewarded_ad_free", listener: RewardedAdListener) {
    // Returning here leaves the instance uninitialized, so every later call logs and does nothing.
    if (Util.isBelowMinSdkVersion()) {
      return
    }
    if (initialized) {
      BrireNoLog.e("BrireNoRewardedAd", "Already initialized")
      return
    }
    BrireNoLog.v("BrireNoRewardedAd", "initialize")

    Dagger.sdkComponent.inject(this)

    // Throws ClassCastException if the activity is not a ComponentActivity.
    adActivityRegistry.registerAdActivity(activity as ComponentActivity)

    rewardedListener = listener

    // The component may arrive later; initialized is already true by then, so calls made earlier
    // reach a controller not yet initialized.
    adUnitConfigManager.getComponentForAdUnit(adUnitName) { component ->
      onComponentReceived(activity, listener, component)
    }

    initialized = true
  }

  fun preloadAd() {
    if (!isAvailable()) return

    controller.preloadAd()
  }

  fun removeCustomTargetingValue(key: String) {
    if (!isAvailable()) return

    controller.removeCustomTargetingValue(key)
  }

  fun reportPromptDismissed() {
    if (!isAvailable()) return
    controller.reportPromptDismissed()
  }

  fun reportPromptDisplayed() {
    if (!isAvailable()) return
    controller.reportPromptDisplayed()
  }

  fun showAd(action: String): Boolean {
    // Short-circuits so the controller is not touched when unavailable.
    return isAvailable() && controller.showAd(action)
  }

  private fun onComponentReceived(activity: Activity, listener: RewardedAdListener, component: AdSubComponent?) {
    BrireNoLog.v("BrireNoRewardedAd", "Received component: $component")
    // Any other component type is ignored, leaving the controller uninitialized.
    if (component is RewardedComponent) {
      controller.initialize(activity, component, listener)
    }
  }

  companion object
}
