package com.fenbelio.mobile.common.kotlin

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.fenbelio.mobile.R

/**
 * Finds a [NavController] associated with the [android.view.View],
 * or one that's associated with any of its ancestors.
 *
 * Falls back to the fragment found among the view's ancestors (or the activity's
 * primary navigation fragment) and finally to the activity's nav host.
 */
fun View.findNavControllerSafely(): NavController? {
    // First, attempt to find NavController from within the view hierarchy directly
    try {
        // Exceptions from the lookup become null, so the search falls through to the next step.
        findNavController()
    } catch (e: Exception) {
        null
    }?.let {
        return@findNavControllerSafely it
    }

    // If this hasn't worked so far, crawl the view's ancestors
    // looking for fragments first, then the activity.
    var viewParent = getSafeViewParent(this)
    // This climbs the parents until it reaches a Fragment or runs out of parents.
    while (viewParent !is Fragment && viewParent != null) {
        viewParent = getSafeParentViewParent(viewParent)
    }

    // If we found a fragment in the ancestry, attempt to find the fragment
    // view's nav controller
    (viewParent as? Fragment ?: scanForActivity(context)?.supportFragmentManager?.primaryNavigationFragment)?.let { parentFragment ->
        with(parentFragment) {
            try {
                this.findNavController()
            } catch (e: Exception) {
                null
            }?.let {
                return@findNavControllerSafely it
            }
            try {
                // If the fragment has no controller, the activity's nav host is tried next.
                requireActivity().findNavController(R.id.nav_host_fragment)
            } catch (e: Exception) {
                null
            }?.let {
                // NavActivity
                return@findNavControllerSafely it
            }
        }
    }

    // If we still have not found a NavController from the fragment(s),
    // attempt to find an activity
    scanForActivity(context)?.let {
        // This final lookup is not wrapped in try/catch.
        it.findNavController(R.id.nav_host_fragment)
    }?.let {
        return@findNavControllerSafely it
    }

    // At this point, have searched and tried every which way
    return null
}
