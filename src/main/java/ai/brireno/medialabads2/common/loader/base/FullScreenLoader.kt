/*
 * Holds the shared state and analytics reporting for full-screen ad loaders. Subclasses set
 * collaborators on the lateinit fields and call the base loadAd to record the request id and start
 * time. They then report outcomes through trackEvent, which tags each event with the ad unit id,
 * current bid id and ad server.
 */
package ai.brireno.medialabads2.common.loader.base

import ai.brireno.medialabads2.AdServer
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.banners.internal.TargetingDelegate
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.data.User
import ai.brireno.medialabads2.util.BrireNoAdUnitLog
import ai.brireno.medialabads2.util.Util

import android.location.Location
import android.os.Handler
import android.os.SystemClock

import androidx.annotation.CallSuper

import com.google.gson.Gson

internal abstract class FullScreenLoader {

    /**
     * Reading any lateinit field before it is assigned throws, so subclasses must set them before
     * loading or tracking.
     */
    internal lateinit var util: Util
    internal lateinit var gson: Gson
    internal lateinit var logger: BrireNoAdUnitLog
    internal lateinit var handler: Handler
    internal var adServer: AdServer? = null
    internal lateinit var adUnit: AdUnit
    internal lateinit var adUnitName: String
    internal lateinit var user: User
    internal lateinit var analytics: Analytics
    internal lateinit var targetingDelegate: TargetingDelegate
    internal var location: Location? = null

    internal var adRequestInProgress = false
    internal var adRequestId: String = ""
    internal lateinit var customTargeting: Map<String, String>
    internal var anaBid: AnaBid? = null
    internal var initialized = false
    internal var destroyed = false
    internal var requestStartTime: Long = 0

    /**
     * Overrides must call super; otherwise the duration is measured from a stale start time. The
     * base version ignores anaBid and location.
     */
    @CallSuper
    internal open fun loadAd(adRequestId: String, anaBid: AnaBid?, location: Location?) {
        this.adRequestId = adRequestId
        this.requestStartTime = SystemClock.uptimeMillis()
    }

    fun trackAdServerRequestCompletion(success: Boolean) {
        // Uses uptime millis, so a start of 1000 and a completion at 1350 report 350.
        val duration = SystemClock.uptimeMillis() - requestStartTime
        val label = "Ad Server Request Completed"
        trackEvent(label, success, adRequestId, duration)
    }

    /**
     * The extraData2 default reads adRequestId when the call is made, not when the loader is
     * created.
     */
    internal fun trackEvent(
        event: String,
        extraData: Any? = null,
        extraData2: Any? = adRequestId,
        duration: Long? = null
    ) {
      analytics.track(
          adUnitId = adUnit.id,
          eventName = event,
          extra = extraData,
          extra2 = extraData2,
          bidId = anaBid?.id,
          adServer = adServer?.toString() ?: "null",
          duration = duration
      )
    }

    internal abstract fun handleDirectRender(anaBid: AnaBid?): Boolean
    internal abstract fun setAdServer()
    internal abstract fun showAd()
}
