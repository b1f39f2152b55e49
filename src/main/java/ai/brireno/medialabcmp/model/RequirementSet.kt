/*
 * Maps integer requirement codes to enum constants; fromInt scans every constant and falls back to
 * UNKNOWN, so 5 or -7 both give UNKNOWN.
 */
package ai.brireno.medialabcmp.model

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal enum class RequirementSet(val value: Int) {
    UNKNOWN(-1),
    NONE(0),
    GDPR(1),
    CCPA(2);

    companion object {

        internal fun fromInt(value: Int) : RequirementSet {
            for (setType in values()) {
                if (value == setType.value) return setType
            }
            return UNKNOWN
        }
    }
}
