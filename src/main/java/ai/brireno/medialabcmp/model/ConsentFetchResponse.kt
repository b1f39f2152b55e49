/*
 * Gson builds this from the fetchConsentStatus reply: a prompt flag, nullable ccuiUrl and consent,
 * and a raw requirementSet integer for RequirementSet.fromInt.
 */
package ai.brireno.medialabcmp.model

import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal data class ConsentFetchResponse(
    @SerializedName("shouldPrompt")
    val shouldPrompt: Boolean,

    @SerializedName("ccuiUrl")
    val ccuiUrl: String?,

    @SerializedName("consent")
    val consent: Consent?,

    @SerializedName("requirementSet")
    val requirementSet: Int,
)
