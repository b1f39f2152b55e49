/*
 * Requests a Play Integrity token for the nonce the server sent and posts that token back to the
 * server under the user's uid, tracking each outcome in analytics. validate starts the chain. The
 * token's success listener hands postToken to the handler, and a failure is reported with the
 * Play-side reason from storeError when the exception carries one. All fields are set by the
 * injection in init, so they can be used as soon as construction ends.
 */
package ai.brireno.medialabads2.safetynet

import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.analytics.Events
import ai.brireno.medialabads2.data.AppsValidateResponse
import ai.brireno.medialabads2.data.DeviceValidationResponse
import ai.brireno.medialabads2.data.User
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.network.ApiManager
import android.content.Context
import android.os.Handler
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.model.IntegrityErrorCode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Proves the device to the ad server when the start-up answer asks for it: a Play Integrity token
 * for the server's nonce is requested and posted back to the server.
 */
internal class DeviceValidator {
    internal lateinit var context: Context
    internal lateinit var integrityManager: IntegrityManager
    internal lateinit var user: User
    internal lateinit var handler: Handler
    internal lateinit var apiManager: ApiManager
    internal lateinit var analytics: Analytics

    /**
     * The injection must run before validate touches any lateinit field; reading one unset throws
     * UninitializedPropertyAccessException.
     */
    init {
        Dagger.sdkComponent.inject(this)
    }

    internal fun validate(response: DeviceValidationResponse?) {
        if (response == null) return
        val nonce = response.nonce
        // A null or empty nonce ends here with only an analytics event, and no token is requested.
        if (nonce.isNullOrEmpty()) {
            analytics.track(Events.VALIDATION_MISSING_NONCE)
            return
        }
        integrityManager.requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(nonce).build())
            .addOnSuccessListener { tokenResponse ->
                analytics.track(Events.VALIDATION_SUCCEEDED)
                // The post runs on the handler's thread, not on the thread of the Play listener.
                handler.post { postToken(tokenResponse.token()) }
            }
            .addOnFailureListener { e ->
                analytics.track(Events.VALIDATION_FAILED, extra = storeError(e), error = e.toString())
            }
    }

    /**
     * Maps the five Play Store and Play services error codes to analytics labels. Any other code,
     * or an exception that is not an IntegrityServiceException, gives null.
     */
    private fun storeError(e: Exception): String? =
        when ((e as? IntegrityServiceException)?.errorCode) {
            IntegrityErrorCode.PLAY_STORE_NOT_FOUND -> Events.PLAY_INTEGRITY_STORE_NOT_FOUND
            IntegrityErrorCode.PLAY_STORE_VERSION_OUTDATED -> Events.PLAY_INTEGRITY_STORE_VERSION_OUTDATED
            IntegrityErrorCode.PLAY_STORE_ACCOUNT_NOT_FOUND -> Events.PLAY_INTEGRITY_STORE_ACCOUNT_NOT_FOUND
            IntegrityErrorCode.PLAY_SERVICES_VERSION_OUTDATED -> Events.PLAY_INTEGRITY_SERVICES_VERSION_OUTDATED
            IntegrityErrorCode.PLAY_SERVICES_NOT_FOUND -> Events.PLAY_INTEGRITY_SERVICES_NOT_FOUND
            else -> null
        }

    private fun postToken(token: String) {
        // Without a uid the token is dropped without any event.
        val uid = user.uid ?: return
        apiManager.validateApp(uid, token).enqueue(object : Callback<AppsValidateResponse> {
            override fun onResponse(call: Call<AppsValidateResponse>, response: Response<AppsValidateResponse>) {
                // Every HTTP answer lands here, error statuses included; for example, a 500 tracks
                // VALIDATION_POST_FAILED with extra 500.
                analytics.track(
                    if (response.isSuccessful) Events.VALIDATION_POST_SUCCEEDED else Events.VALIDATION_POST_FAILED,
                    extra = response.code()
                )
            }

            // Reached when no HTTP answer came back, so no status code is tracked.
            override fun onFailure(call: Call<AppsValidateResponse>, t: Throwable) {
                analytics.track(Events.VALIDATION_POST_ERROR, error = t.toString())
            }
        })
    }
}
