package ai.brireno.medialabads2.video.internal

import ai.brireno.medialabads2.analytics.AdRevenueInfo
import ai.brireno.medialabads2.ana.VideoAdTagRequestListener
import ai.brireno.medialabads2.ana.VideoAdTagRequestManager
import ai.brireno.medialabads2.base.AdBaseController
import android.content.Context
import com.google.gson.JsonObject

/**
 * The controller of a video ad stream, written from the members that its injector sets: its ad
 * request asks the ad server for the video ad's tag URL through the VideoAdTagRequestManager and
 * completes with the answer.
 */
internal class VideoAdController : AdBaseController(), VideoAdTagRequestListener {
    internal lateinit var context: Context
    internal lateinit var videoAdTagRequestManager: VideoAdTagRequestManager

    override fun trackImpression() {
        trackBaseEvent("Ad Impression")
    }

    override fun startAdRequestForType(context: Context) {
        videoAdTagRequestManager.fetchTagUrl(adRequestId, locationEnabled, location, this, bundleRequest, customTargeting)
    }

    override val dropAdRequest: (errorCode: Int) -> Unit = { errorCode ->
        logger.e(TAG, "ad request dropped: $errorCode")
    }

    override val callAdLoader: () -> Unit = { startAdRequest(context) }

    override fun resetState(success: Boolean) {
        videoAdTagRequestManager.onAdRequestCompleted()
    }

    override fun completeAdRequestForType(success: Boolean, extraJson: JsonObject?, code: Int, adRevenueInfo: AdRevenueInfo?) {}

    override fun onRequestSuccess(adRequestId: String, adTagUrl: String) {
        completeAdRequest(true, code = 0, adRevenueInfo = null)
    }

    override fun onRequestFailure(adRequestId: String, error: String, code: Int) {
        completeAdRequest(false, code = code, adRevenueInfo = null)
    }

    companion object {
        private const val TAG = "VideoAdController"
    }
}
