/*
 * Wraps a single Consent under the "consent" key for Gson.
 */
package ai.brireno.medialabcmp.model

import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal data class ConsentSetData(
    @SerializedName("consent")
    val consent: Consent
)
