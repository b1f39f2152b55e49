package com.fenbelio.mobile.destinations.debug.presentation

import android.app.Activity
import androidx.fragment.app.Fragment
import org.koin.core.component.KoinComponent

/**
 * Fragment for the debug destination. It also implements KoinComponent.
 */
class DebugFragment : Fragment(), KoinComponent {

    companion object {
        fun navigateTo(activity: Activity) {
        }
    }

}
