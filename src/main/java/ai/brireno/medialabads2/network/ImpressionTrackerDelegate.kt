package ai.brireno.medialabads2.network

import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.data.User
import ai.brireno.medialabads2.util.BrireNoAdUnitLog

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The ImpressionTracker of an ad unit: an ad shown from an ANA bid is reported to the ad server;
 * one without a bid (from the ad unit's own ad server) has nothing to report there.
 */
internal class ImpressionTrackerDelegate : ImpressionTracker {
    @Inject internal lateinit var apiManager: ApiManager
    @Inject internal lateinit var user: User
    @Inject internal lateinit var adUnit: AdUnit
    @Inject internal lateinit var analytics: Analytics
    @Inject internal lateinit var logger: BrireNoAdUnitLog

    override fun track(bidId: String?) {
        val uid = user.uid
        if (bidId == null || uid == null) {
            logger.v(TAG, "track - no bid to report")
            return
        }
        apiManager.trackImpression(uid, user.publisherUid, bidId, adUnit.id).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                analytics.track("ANA Impression Tracked", extra = response.code(), objectId = bidId)
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                logger.e(TAG, "track - failed: ${t.message}")
                analytics.track("ANA Impression Failed", extra = t.javaClass.simpleName, objectId = bidId)
            }
        })
    }

    companion object {
        private const val TAG = "ImpressionTracker"
    }
}
