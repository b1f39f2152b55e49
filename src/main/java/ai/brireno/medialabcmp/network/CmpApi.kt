package ai.brireno.medialabcmp.network

import ai.brireno.medialabcmp.model.ConsentFetchResponse
import androidx.annotation.RestrictTo
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The CMP server's consent endpoints for one consent id: read the status, store a new consent.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal interface CmpApi {
    @GET("consent/{id}")
    fun fetchConsentStatus(@Path("id") id: String): Call<ConsentFetchResponse>

    @POST("consent/{id}")
    fun setConsentStatus(@Path("id") id: String, @Body consent: JsonObject): Call<Void>
}
