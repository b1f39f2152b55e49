package ai.brireno.medialabads2.network

import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.data.AppsValidateResponse
import ai.brireno.medialabads2.data.AppsVerifyResponse
import ai.brireno.medialabads2.data.BidsRequest
import ai.brireno.medialabads2.data.VideoAdTagResponse

import retrofit2.Call
import retrofit2.Retrofit
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The calls of the SDK to the ANA ad server, over the Retrofit that SdkModule builds for it.
 */
internal class ApiManager(retrofit: Retrofit) {

    /** The ad server that the calls go to. */
    internal val baseUrl: String = retrofit.baseUrl().toString()

    private val api: AnaApi = retrofit.create(AnaApi::class.java)

    internal fun getBids(uid: String, publisherUid: String?, request: BidsRequest): Call<List<AnaBid>> =
        api.getBids(uid, publisherUid, request)

    internal fun trackImpression(uid: String, publisherUid: String?, bidId: String, adUnitId: String): Call<Void> =
        api.trackImpression(uid, publisherUid, bidId, adUnitId)

    /** The video ad's tag URL for the bids request, from the ad server's auction. */
    internal fun getAdTagUrl(uid: String, publisherUid: String?, request: BidsRequest): Call<VideoAdTagResponse> =
        api.getAdTagUrl(uid, publisherUid, request)

    /** The start-up call: the app's ad units and what the device is to do before it shows ads. */
    internal fun verifyApp(appId: String, uid: String?): Call<AppsVerifyResponse> = api.verifyApp(appId, uid)

    /** Posts the device's integrity token for the nonce that the start-up answer gave. */
    internal fun validateApp(uid: String, token: String): Call<AppsValidateResponse> =
        api.validateApp(uid, mapOf("token" to token))

    /** The user's TTD UID (`ttd_uid` of the answer), for the consent that the user gave. */
    internal fun getTtdUid(appId: String, uid: String?, consent: String?): Call<JsonObject> =
        api.getTtdUid(appId, uid, consent)

    private interface AnaApi {
        @POST("apps/verify")
        fun verifyApp(@Query("app_id") appId: String, @Header(HEADER_UID) uid: String?): Call<AppsVerifyResponse>

        @GET("ttd/uid")
        fun getTtdUid(
            @Query("app_id") appId: String,
            @Header(HEADER_UID) uid: String?,
            @Query("gdpr_consent") consent: String?
        ): Call<JsonObject>

        @POST("apps/validate")
        fun validateApp(@Header(HEADER_UID) uid: String, @Body body: Map<String, String>): Call<AppsValidateResponse>

        @POST("bids")
        fun getBids(
            @Header(HEADER_UID) uid: String,
            @Header(HEADER_PUBLISHER_UID) publisherUid: String?,
            @Body request: BidsRequest
        ): Call<List<AnaBid>>

        @POST("bids/video")
        fun getAdTagUrl(
            @Header(HEADER_UID) uid: String,
            @Header(HEADER_PUBLISHER_UID) publisherUid: String?,
            @Body request: BidsRequest
        ): Call<VideoAdTagResponse>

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
