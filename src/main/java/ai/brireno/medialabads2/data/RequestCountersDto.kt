/*
 * Pairs session-wide and per-ad-unit request counts, serialized by Gson under totalSession and
 * adUnitSession.
 */
package ai.brireno.medialabads2.data

import androidx.annotation.RestrictTo

import com.google.gson.annotations.SerializedName

@RestrictTo
data class RequestCountersDto(
    @SerializedName("totalSession")
    internal val totalSession: Long,
    @SerializedName("adUnitSession")
    internal val adUnitSession: Long
)
