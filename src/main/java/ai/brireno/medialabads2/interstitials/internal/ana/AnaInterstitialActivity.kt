/*
 * Shows a cached ANA ad full screen. onCreate reads the bid id and its metadata from the launching
 * intent and takes the matching AnaAdController out of AnaInterstitialCache. It centres the
 * controller's view on a white root and lays a close button over it. The activity listens to the
 * controller: a collapse or leaving the application ends it, and custom-close requests hide the
 * button for a while. finish records one dismissal event, and onDestroy releases the controller
 * only when finish never ran.
 */
package ai.brireno.medialabads2.interstitials.internal.ana

import ai.brireno.medialabads2.BrireNoAds
import ai.brireno.medialabads2.ana.AnaAdController
import ai.brireno.medialabads2.ana.Drawables
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.util.Util
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.annotation.RestrictTo
import javax.inject.Inject

class AnaInterstitialActivity : Activity(), AnaAdController.AnaAdControllerListener,
  AnaAdController.AnaAdCustomCloseListener {
  companion object {
    const val CLOSE_BUTTON_DELAY_MILLIS = 5000L
    const val KEY_BID_ID = "ana_bid_id"
    const val KEY_AD_UNIT_ID = "ad_unit_id"
    const val KEY_PLACEMENT_ID = "placement_id"
    const val KEY_DOMAIN = "domain"
    const val KEY_WIDTH_PX = "width"
    const val KEY_HEIGHT_PX = "height"
  }

  /**
   * Injected fields stay uninitialized when onCreate exits before injection, which is why finish
   * checks isInitialized.
   */
  @Inject internal lateinit var interstitialCache: AnaInterstitialCache

  @Inject internal lateinit var analytics: Analytics

  @Inject internal lateinit var handler: Handler

  @Inject internal lateinit var util: Util

  private var bidId: String? = null
  private var domain: String? = null
  private var placementId: String? = null
  private var adUnitId: String? = null

  private lateinit var anaAdController: AnaAdController
  @get:RestrictTo
  internal lateinit var closeButton: ImageButton
    private set
  /**
   * Set by the first finish call; it limits the dismissal event to one and tells onDestroy to skip
   * destroying the controller.
   */
  private var finished = false
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Window features must be requested before content is set, so they come ahead of every early
    // exit.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    // Injection needs the initialized SDK, so without it the activity exits before touching any
    // injected field.
    if (!BrireNoAds.instance.isInitialized()) {
      finish()
      return
    }
    Dagger.sdkComponent.inject(this)
    val bidId: String? = intent.extras?.getString(KEY_BID_ID)
    val placementId: String? = intent.extras?.getString(KEY_PLACEMENT_ID)
    val domain: String? = intent.extras?.getString(KEY_DOMAIN)
    this.adUnitId = intent.extras?.getString(KEY_AD_UNIT_ID)

    // adUnitId is read before this check, so the event still carries it.
    if (bidId == null || bidId.isBlank()) {
      analytics.track("ANA Interstitial No Bid ID", adUnitId)
      finish()
      return
    }
    this.bidId = bidId
    this.placementId = placementId
    this.domain = domain

    // The controller leaves the cache here and this activity owns it; a second launch with the
    // same bid id takes the not-found path.
    val controller = interstitialCache.remove(bidId)
    if (controller == null) {
      Log.e("AnaInterstitialActivity", "Finishing - cached interstitial not found")
      analytics.track("ANA Interstitial Cached Ad Not Found", adUnitId, bidId = bidId)
      finish()
      return
    }
    val anaAdController = controller
    anaAdController.addListener(this)
    anaAdController.setCustomCloseListener(this)
    // Must be assigned before addCloseButton, which reads this lateinit field for the click
    // handler and useCustomClose.
    this.anaAdController = anaAdController
    val rootLayout = FrameLayout(this)
    rootLayout.layoutParams =
      ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    rootLayout.setBackgroundColor(Color.WHITE)
    val adView = anaAdController.adView.getView()
    val width: Int = intent.extras?.getInt(KEY_WIDTH_PX) ?: ViewGroup.LayoutParams.MATCH_PARENT
    val height: Int = intent.extras?.getInt(KEY_HEIGHT_PX) ?: ViewGroup.LayoutParams.MATCH_PARENT
    val layoutParams = FrameLayout.LayoutParams(width, height)
    // An ad smaller than the screen sits centred, with the white root background around it.
    layoutParams.gravity = Gravity.CENTER
    adView.layoutParams = layoutParams
    rootLayout.addView(adView)
    // Added after the ad view so the button draws above it in the FrameLayout.
    addCloseButton(rootLayout)
    setContentView(rootLayout)
    analytics.track("ANA Interstitial Displayed", adUnitId, bidId = bidId, domain = domain, placementId = placementId)
  }

  private fun addCloseButton(rootLayout: FrameLayout) {
    closeButton = ImageButton(this)
    closeButton.setBackgroundColor(Color.TRANSPARENT)
    val closeNormal: Drawable =
      BitmapDrawable(this.resources, Drawables.CLOSE_DRAWABLE.bitmap)
    val drawableState = StateListDrawable()
    drawableState.addState(
      intArrayOf(
        -android.R.attr.state_pressed,
      ), closeNormal
    )
    drawableState.addState(
      intArrayOf(
        android.R.attr.state_pressed,
      ), closeNormal
    )
    closeButton.setImageDrawable(drawableState)
    closeButton.scaleType = ImageView.ScaleType.CENTER_CROP
    // A 30 dp square, 10 dp from the top-right corner, converted to pixels for the current
    // density.
    val layoutParams = FrameLayout.LayoutParams(
      util.getPixelsFromDips(this, 30),
      util.getPixelsFromDips(this, 30)
    )
    layoutParams.gravity = Gravity.RIGHT or Gravity.TOP
    layoutParams.topMargin = util.getPixelsFromDips(this, 10)
    layoutParams.rightMargin = util.getPixelsFromDips(this, 10)
    closeButton.layoutParams = layoutParams
    // The button does not finish the activity itself; closing goes through the controller.
    closeButton.setOnClickListener { anaAdController.closeAndDestroyInterstitial() }
    rootLayout.addView(closeButton)
    applyCustomClose(anaAdController.useCustomClose)
  }

  /**
   * A later call with false shows the button at once, but a reveal already posted still runs.
   */
  private fun applyCustomClose(useCustomClose: Boolean) {
    if (useCustomClose) {
      closeButton.visibility = View.GONE
      // The close button still appears after a delay so the user is never stuck
      handler.postDelayed(
        { closeButton.visibility = View.VISIBLE },
        CLOSE_BUTTON_DELAY_MILLIS
      )
    } else {
      closeButton.visibility = View.VISIBLE
    }
  }

  override fun onAdLoaded() {}
  override fun onAdImpression() {}
  override fun onAdClicked() {}
  override fun onAdExpanded() {}

  /**
   * finish runs first so finished is true, and the controller is destroyed here because onDestroy
   * will then skip it.
   */
  override fun onAdCollapsed() {
    finish()
    anaAdController.onDestroy()
  }

  /**
   * Leaving the application closes the ad through the controller, not only by destroying it.
   */
  override fun onLeftApplication() {
    finish()
    anaAdController.closeAndDestroyInterstitial()
  }

  override fun useCustomClose(useCustomClose: Boolean) {
    applyCustomClose(useCustomClose)
  }

  /**
   * super is not called, so back does nothing while the button is hidden and acts like a tap on it
   * when visible.
   */
  override fun onBackPressed() {
    if (closeButton.visibility == View.VISIBLE) {
      anaAdController.closeAndDestroyInterstitial()
    }
  }

  /**
   * Can run from onCreate's early exits before injection, hence the isInitialized check.
   */
  override fun finish() {
    super.finish()
    if (::analytics.isInitialized && !finished) {
      analytics.track("ANA Interstitial Dismissed", adUnitId, domain = domain, placementId = placementId, bidId = bidId)
    }
    finished = true
  }

  /**
   * Handles destruction without a prior finish call, the only case where the controller is
   * released here.
   */
  override fun onDestroy() {
    super.onDestroy()
    if (::anaAdController.isInitialized && !finished) {
      anaAdController.onDestroy()
    }
  }
}
