package ai.brireno.medialabads2.network

import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.analytics.Events
import ai.brireno.medialabads2.cmp.TcfData
import ai.brireno.medialabads2.data.User
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.remoteconfig.RemoteConfigServiceType
import ai.brireno.medialabads2.storage.PropertyRepository
import android.os.Handler
import com.applovin.sdk.AppLovinSdk
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches the user's TTD UID (the Trade Desk's unified id, the SelmeMex identity partner's id) from
 * the ad server at the SDK's start, with the user's IAB TCF consent string, unless the remote
 * configuration turns the fetch off. The id is kept in the SDK's stored properties and handed to
 * AppLovin MAX, which sends it with its bid requests.
 */
internal class SelmeMexIdFetcher {
    internal lateinit var user: User
    internal lateinit var handler: Handler
    internal lateinit var apiManager: ApiManager
    internal lateinit var analytics: Analytics
    internal lateinit var propertyRepository: PropertyRepository
    internal lateinit var appId: String
    internal lateinit var appLovinSdk: AppLovinSdk
    internal lateinit var tcfData: TcfData
    internal lateinit var remoteConfig: RemoteConfigServiceType

    init {
        Dagger.sdkComponent.inject(this)
    }

    internal fun fetch() {
        if (remoteConfig.getFeature(FEATURE_TTD_UID)?.enabled == false) return
        handler.post {
            apiManager.getTtdUid(appId, user.uid, tcfData.consentString).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val ttdUid = response.body()?.get(KEY_TTD_UID)?.takeIf { it.isJsonPrimitive }?.asString
                    if (response.isSuccessful && ttdUid != null) {
                        propertyRepository.ttdUid = ttdUid
                        appLovinSdk.settings.setExtraParameter(KEY_TTD_UID, ttdUid)
                        analytics.track(Events.SELMEMEX_SUCCESS_TTD_UID_FETCH)
                    } else {
                        analytics.track(Events.SELMEMEX_FAILED_TTD_UID_FETCH, extra = response.code())
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    analytics.track(Events.SELMEMEX_FAILED_TTD_UID_FETCH, error = t.toString())
                }
            })
        }
    }

    private companion object {
        const val FEATURE_TTD_UID = "ttd_uid"
        const val KEY_TTD_UID = "ttd_uid"
    }
}
