/*
 * Gson-mapped consent record holding the tcfV1 string and a US privacy string, each paired with
 * its own Long timestamp field.
 */
package ai.brireno.medialabcmp.model

import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal data class Consent(
    @SerializedName("tcfV1")
    val tcfV1: String,

    @SerializedName("tcfTs")
    val tcfTs: Long,

    @SerializedName("usPrivacyString")
    val usPrivacyString: String,

    @SerializedName("usPrivacyStringTs")
    val usPrivacyStringTs: Long
)
