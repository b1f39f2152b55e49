package ai.brireno.medialabads2

import android.content.Context

/**
 * The from flags select which fields SelmeMexManager merges from this request into the stored one.
 */
data class InitRequest(
    val context: Context,
    val fromCMP: Boolean = false,
    val isConsentRequired: Boolean? = null,
    val forceSetHasConsentForNoLegislation: Boolean? = null,
    val forceTestConsents: Boolean? = null,
    val fromEmail: Boolean = false,
    val email: String? = null,
    val fromPhone: Boolean = false,
    val phone: String? = null,
)
