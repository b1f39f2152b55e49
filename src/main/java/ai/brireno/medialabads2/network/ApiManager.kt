package ai.brireno.medialabads2.network

import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.data.BidsRequest

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The calls of the SDK to the ANA ad server, over the Retrofit that SdkModule builds for it.
 */
internal class ApiManager(retrofit: Retrofit) {

    private val api: AnaApi = retrofit.create(AnaApi::class.java)

    internal fun getBids(uid: String, publisherUid: String?, request: BidsRequest): Call<List<AnaBid>> =
        api.getBids(uid, publisherUid, request)

    internal fun trackImpression(uid: String, publisherUid: String?, bidId: String, adUnitId: String): Call<Void> =
        api.trackImpression(uid, publisherUid, bidId, adUnitId)

    private interface AnaApi {
        @POST("bids")
        fun getBids(
            @Header(HEADER_UID) uid: String,
            @Header(HEADER_PUBLISHER_UID) publisherUid: String?,
            @Body request: BidsRequest
        ): Call<List<AnaBid>>

        @POST("bids/{bidId}/impressions")
        fun trackImpression(
            @Header(HEADER_UID) uid: String,
            @Header(HEADER_PUBLISHER_UID) publisherUid: String?,
            @Path("bidId") bidId: String,
            @Header(HEADER_AD_UNIT) adUnitId: String
        ): Call<Void>
    }

    private companion object {
        const val HEADER_UID = "X-Uid"
        const val HEADER_PUBLISHER_UID = "X-Publisher-Uid"
        const val HEADER_AD_UNIT = "X-Ad-Unit"
    }
}
