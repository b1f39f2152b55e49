/*
 * Holds loaded AnaAdControllers by bid id until an interstitial activity takes one out. remove
 * hands over ownership and tracks an analytics event on a miss. clear destroys every held
 * controller before emptying the map.
 */
package ai.brireno.medialabads2.interstitials.internal.ana

import ai.brireno.medialabads2.ana.AnaAdController
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.util.BrireNoLog

/**
 * Cache for loaded [AnaAdController]s, keyed by bid id
 */
class AnaInterstitialCache(private val analytics: Analytics) {
  companion object {
    private const val TAG = "AnaInterstitialCache"
  }

  private val bidControllers: MutableMap<String, AnaAdController> = mutableMapOf()

  /**
   * A repeated bid id replaces the earlier controller without destroying it.
   */
  internal fun put(bidId: String, anaAdController: AnaAdController) {
    bidControllers[bidId] = anaAdController
    BrireNoLog.v(TAG, "Added $bidId : $anaAdController")
  }

  internal fun remove(bidId: String): AnaAdController? {
    val value = bidControllers.remove(bidId)
    BrireNoLog.v(TAG, "Removed $bidId : $value")
    if (value == null) { analytics.track("ANA Interstitial Err Cache Miss", bidId = bidId) }
    return value
  }

  internal fun clear() {
    bidControllers.values.forEach { it.onDestroy() }
    bidControllers.clear()
  }
}
