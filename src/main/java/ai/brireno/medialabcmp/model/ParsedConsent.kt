/*
 * Plain pair of purposes and vendors strings, without Gson field annotations.
 */
package ai.brireno.medialabcmp.model

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal data class ParsedConsent(val purposes: String, val vendors: String)
