package ai.brireno.medialabads2.util

import android.os.SystemClock

/**
 * The device clock, behind a class so that timing rules can be driven from outside.
 */
open class SystemClockWrapper {
    open fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
}
