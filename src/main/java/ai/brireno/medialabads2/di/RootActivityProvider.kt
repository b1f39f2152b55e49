/*
 * Holds the activity that ad modules build from. setActivity(null) resets it to dummyActivity;
 * getActivity still returns that object, but first tracks "Unexpected Activity State" when
 * analytics is set.
 */
package ai.brireno.medialabads2.di

import ai.brireno.medialabads2.analytics.Analytics

import android.app.Activity

import androidx.annotation.RestrictTo

class RootActivityProvider() {

    // Stand-in returned while no real activity has been set
    private val dummyActivity = DummyActivity()
    private var activity: Activity = dummyActivity

    internal var analytics: Analytics? = null

    internal fun getActivity(): Activity {
        if(activity == dummyActivity) {
            analytics?.track("Unexpected Activity State")
        }
        return activity
    }

    @RestrictTo(RestrictTo.Scope.TESTS)
    internal fun getDummyActivityForTests(): DummyActivity = dummyActivity

    internal fun setActivity(activity: Activity?) {
        this.activity = activity ?: dummyActivity
    }

}
