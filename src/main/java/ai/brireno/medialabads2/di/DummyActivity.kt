package ai.brireno.medialabads2.di

import android.app.Activity

/**
 * Stands where an activity is asked for while no real one has been handed in; it is never started.
 */
internal class DummyActivity : Activity()
