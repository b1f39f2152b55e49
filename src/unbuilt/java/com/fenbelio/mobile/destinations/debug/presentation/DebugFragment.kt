package com.fenbelio.mobile.destinations.debug.presentation

import android.app.Activity
import androidx.fragment.app.Fragment
import wc.a_2

/**
 * Fragment for the debug destination. It also implements a_2.
 */
class DebugFragment : Fragment(), a_2 {

    companion object {
        fun navigateTo(activity: Activity) {
        }
    }

}
