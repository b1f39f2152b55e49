package ai.brireno.medialabanalytics

import androidx.annotation.RestrictTo

/**
 * Time since boot, which keeps counting while the clock of the wall is changed.
 */
@RestrictTo
internal interface ElapsedTimeClock {
    fun elapsedRealtimeMs(): Long
}
