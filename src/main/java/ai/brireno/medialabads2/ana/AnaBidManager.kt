package ai.brireno.medialabads2.ana

import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.banners.internal.RefreshRateDelegate
import ai.brireno.medialabads2.banners.internal.TargetingDelegate
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.data.BundleRequest
import ai.brireno.medialabads2.data.RequestCounters
import ai.brireno.medialabads2.data.User
import ai.brireno.medialabads2.network.ApiManager
import ai.brireno.medialabads2.util.BrireNoAdUnitLog

import android.location.Location

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the ANA ad server for the bids of one ad unit and hands the controller the best bid that
 * has not expired. Kept per ad unit name in AnaBidManagerMap, so the bids outlive a banner.
 */
internal class AnaBidManager {

    @Inject internal lateinit var apiManager: ApiManager
    @Inject internal lateinit var user: User
    @Inject internal lateinit var adUnit: AdUnit
    @Inject internal lateinit var logger: BrireNoAdUnitLog
    @Inject internal lateinit var analytics: Analytics
    @Inject internal lateinit var refreshRateDelegate: RefreshRateDelegate
    @Inject internal lateinit var targetingDelegate: TargetingDelegate
    @Inject internal lateinit var requestBuilderUtil: RequestBuilderUtil
    @Inject internal lateinit var requestCounters: RequestCounters

    /** Whether the server may hold the request until its auction ends (full-screen and video ads). */
    internal var synchronousAuctions = false

    private val bids = mutableListOf<AnaBid>()

    internal fun getBid(
        adRequestId: String,
        locationEnabled: Boolean,
        location: Location?,
        listener: BidManagerListener,
        bundleRequest: BundleRequest?,
        customTargeting: Map<String, String>?
    ) {
        val uid = user.uid
        if (uid == null) {
            logger.e(TAG, "getBid - no user id")
            listener.onDropAdRequest(AnaErrorCode.MISSING_BID_DATA.ordinal)
            return
        }
        val request = requestBuilderUtil.createRequestData(
            locationEnabled,
            location,
            bundleRequest,
            customTargeting,
            adRequestId,
            synchronousAuctions,
            requestCounters = requestCounters.toRequestCountersDto(adUnit.id)
        )
        logger.v(TAG, "getBid - $adRequestId")
        apiManager.getBids(uid, user.publisherUid, request).enqueue(object : Callback<List<AnaBid>> {
            override fun onResponse(call: Call<List<AnaBid>>, response: Response<List<AnaBid>>) {
                val received = response.body().orEmpty()
                if (!response.isSuccessful) {
                    analytics.track("ANA Bid Request Failed", extra = response.code())
                }
                listener.onBidRequestFinished(addAndTakeBest(received))
            }

            override fun onFailure(call: Call<List<AnaBid>>, t: Throwable) {
                logger.e(TAG, "getBid - failed: ${t.message}")
                analytics.track("ANA Bid Request Failed", extra = t.javaClass.simpleName)
                listener.onBidRequestFinished(addAndTakeBest(emptyList()))
            }
        })
    }

    /** Adds the received bids and takes the highest one that has not expired, with its targeting. */
    @Synchronized
    private fun addAndTakeBest(received: List<AnaBid>): AnaBid? {
        val now = System.currentTimeMillis()
        bids.addAll(received)
        bids.removeAll { bid -> bid.expiration?.let { it < now } ?: false }
        val best = bids.maxByOrNull { it.sortValue ?: it.value.toDouble() }
        targetingDelegate.targeting.clear()
        best?.targetingJson?.entrySet()?.forEach { (key, value) ->
            targetingDelegate.targeting[key] = if (value.isJsonPrimitive) value.asString else value.toString()
        }
        return best
    }

    /** A bid that an ad request used is not offered again. */
    @Synchronized
    internal fun onAdRequestCompleted(anaBid: AnaBid?) {
        anaBid?.let { bids.remove(it) }
    }

    /** The bid of that id that is still offered, or null. */
    @Synchronized
    internal fun getActiveBid(id: String): AnaBid? = bids.firstOrNull { it.id == id }

    @Synchronized
    internal fun invalidateBid(id: String) {
        bids.removeAll { it.id == id }
    }

    internal interface BidManagerListener {
        fun onBidRequestFinished(bid: AnaBid?)
        fun onDropAdRequest(code: Int)
    }

    companion object {
        private const val TAG = "AnaBidManager"
    }
}
