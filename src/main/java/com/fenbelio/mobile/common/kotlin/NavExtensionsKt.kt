package com.fenbelio.mobile.common.kotlin

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.fenbelio.mobile.R

/**
 * The view's parent, or null when it has none.
 */
fun View.getSafeViewParent(): Any? = parent

/**
 * One step up from [viewParent]: the fragment whose root view it is, else its own parent.
 */
fun getSafeParentViewParent(viewParent: Any): Any? {
    val view = viewParent as? View ?: return null
    return view.getTag(androidx.fragment.R.id.fragment_container_view_tag) as? Fragment ?: view.parent
}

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
    var viewParent = getSafeViewParent()
    // This climbs the parents until it reaches a Fragment or runs out of parents.
    while (viewParent !is Fragment && viewParent != null) {
        viewParent = getSafeParentViewParent(viewParent)
    }

    // If we found a fragment in the ancestry, attempt to find the fragment
    // view's nav controller
    (viewParent ?: context.scanForActivity()?.supportFragmentManager?.primaryNavigationFragment)?.let { parentFragment ->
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
    context.scanForActivity()?.let {
        // Exceptions from this final lookup become null as well.
        try { it.findNavController(R.id.nav_host_fragment) } catch (e: Exception) { null }
    }?.let {
        return@findNavControllerSafely it
    }

    // At this point, have searched and tried every which way
    return null
}
