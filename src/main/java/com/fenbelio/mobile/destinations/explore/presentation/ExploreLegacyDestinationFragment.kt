/*
 * Explore destination that passes back presses to the feed view first and runs a search given in
 * its arguments.
 */
package com.fenbelio.mobile.destinations.explore.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.navigateTo
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.destinations.explore.BaseExploreDestinationFragment

class ExploreLegacyDestinationFragment : BaseExploreDestinationFragment() {

    companion object {
        fun navigateTo(activity: AppCompatActivity) {
            // Other activity types are ignored.
            if (activity is GridAndFeedNavActivity) {
                activity.navigateTo(NavDestination.EXPLORE).executeNavRequest()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Add callback to forward to activity but we need pass back button press first to fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            if (!binding.feedView.backPressConsumed()) {
                // Disabling this callback first lets onBackPressed reach the next handler instead
                // of calling back into this one; it is enabled again for the next press.
                isEnabled = false
                requireActivity().onBackPressed()
                isEnabled = true
            }
        }

        val arguments = arguments
        if (arguments != null && arguments.containsKey(SEARCH_STRING)) {
            // Runs on each view creation for as long as the argument stays in the bundle.
            binding.feedView.performSearch(arguments.getString(SEARCH_STRING), false)
        }
    }
}
