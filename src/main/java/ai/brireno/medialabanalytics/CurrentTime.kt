/*
 * Supplies the current wall-clock time as milliseconds since the Unix epoch.
 */
package ai.brireno.medialabanalytics

import androidx.annotation.RestrictTo

@RestrictTo
internal interface CurrentTime {
    fun currentEpochTimeMs(): Long
}
