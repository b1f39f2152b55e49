package ai.brireno.medialabads2.di

import android.app.Activity

/**
 * The activity that full-screen ads are shown from: the latest root activity handed in by
 * BrireNoAds, or null while there is none.
 */
class AdActivityProvider {
    private var currentActivity: Activity? = null

    internal val activity: Activity?
        get() = currentActivity

    internal fun setActivity(activity: Activity?) {
        currentActivity = activity
    }
}
