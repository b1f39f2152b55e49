/*
 * Builds the bid request body for an ad call by combining state held on the instance with per-call
 * arguments. Every lateinit field must be assigned before createRequestData runs, otherwise
 * reading it throws. Location, device, user and consent values go into an OpportunityData, and
 * video settings are copied only when the bundle request is a VideoRequest.
 */
package ai.brireno.medialabads2.ana

import ai.brireno.medialabads2.analytics.ScreenOrientation
import ai.brireno.medialabads2.cmp.TcfData
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.data.BidsRequest
import ai.brireno.medialabads2.data.BundleRequest
import ai.brireno.medialabads2.data.ContentUrls
import ai.brireno.medialabads2.data.DeviceInfo
import ai.brireno.medialabads2.data.EnvelopeData
import ai.brireno.medialabads2.data.OpportunityData
import ai.brireno.medialabads2.data.RequestCountersDto
import ai.brireno.medialabads2.data.TopBidDto
import ai.brireno.medialabads2.data.User
import ai.brireno.medialabads2.data.VideoRequest

import android.content.Context
import android.location.Location

internal class RequestBuilderUtil {

    /**
     * Supplies device identifiers, screen metrics and carrier, plus the network type, which is
     * read through the context at build time.
     */
    internal lateinit var deviceInfo: DeviceInfo
    internal lateinit var appId: String
    internal lateinit var context: Context
    /**
     * Its uid must be non-null when a request is built, because createRequestData asserts it with
     * !!.
     */
    internal lateinit var user: User
    internal lateinit var tcfData: TcfData
    internal lateinit var adUnit: AdUnit
    internal lateinit var contentUrls: ContentUrls


    internal fun createRequestData(
        locationEnabled: Boolean,
        location: Location?,
        bundleRequest: BundleRequest? = null,
        customTargeting: Map<String, String>? = null,
        adRequestId: String,
        synchronousAuctions: Boolean,
        anaBid: TopBidDto? = null,
        requestCounters: RequestCountersDto? = null
    ): BidsRequest {
        // Email wins over phone: with an email the envelope uses partner 4, with only a phone it
        // uses partner 11, and with neither it is null.
        val envelope: EnvelopeData? = user.email?.let {
            EnvelopeData(
                partnerId = 4,
                codeId = it
            )
        } ?: user.phone?.let {
            EnvelopeData(
                partnerId = 11,
                codeId = it
            )
        }
        // Location fields stay null when no Location is passed, while locationEnabled still
        // records the caller's flag; orientation is mapped from the current resources
        // configuration.
        val opportunityData = OpportunityData(
            latitude = location?.latitude,
            longitude = location?.longitude,
            accuracy = location?.accuracy,
            locationEnabled = locationEnabled,
            locationTimestamp = location?.time,
            advertisingID = deviceInfo.advertisingId,
            deviceWidth = deviceInfo.deviceWidth,
            deviceHeight = deviceInfo.deviceHeight,
            devicePpi = deviceInfo.devicePpi,
            devicePxRatio = deviceInfo.devicePxRatio,
            deviceSha1 = deviceInfo.deviceIdSha1,
            deviceMd5 = deviceInfo.deviceIdMd5,
            limitedAdTracking = deviceInfo.isLimitAdTrackingEnabled,
            carrier = deviceInfo.carrier,
            gender = user.gender.toString(), age = user.age,
            screenOrientation = ScreenOrientation.fromAndroidOrientation(
                context.resources.configuration.orientation
            ).toString(),
            connectionType = deviceInfo.getNetworkType(
                context
            ).index,
            email = user.email,
            phone = user.phone,
            envelope = envelope
        )

        // Safe cast: for a null or non-video bundle this is null, so every video field below
        // becomes null.
        val videoRequestData = bundleRequest as? VideoRequest

        // Synchronous auctions get a 3000 ms timeout, otherwise -1 is sent; the bid request id is
        // the caller's adRequestId, and consent goes as a single tcfV2 entry.
        return BidsRequest(
            appId = appId,
            adUnitId = adUnit.id,
            userId = user.uid!!,
            opportunityData = opportunityData,
            consent = mapOf("tcfV2" to tcfData.consentString),
            privacyRequirementSet = tcfData.requirementSet.value,
            auctionTimeoutMillis = if (synchronousAuctions) 3000L else -1L,
            videoWidthInDip = videoRequestData?.widthInDip,
            videoHeightInDip = videoRequestData?.heightInDip,
            videoPlacement = videoRequestData?.placement?.value,
            videoPosition = videoRequestData?.position?.value,
            videoPlaybackMethod = videoRequestData?.playbackMethod?.value,
            videoDelivery = videoRequestData?.delivery?.value,
            videoDurationSeconds = videoRequestData?.videoDurationSeconds,
            currentContentUrl = contentUrls.getCurrentContentUrl(),
            additionalTargeting = customTargeting,
            bidRequestId = adRequestId,
            requestCounters = requestCounters,
            topBid = anaBid
        )
    }

    companion object
}
