/*
 * Notifications destination that attaches a bottom bar host to the fragment's lifecycle for each
 * view, and ties the tab layout's composition to the view tree. The older list reports its unseen
 * count here, which goes to the count service. Its companion routes into the destination and
 * stores the selected tab in shared preferences.
 */
package com.fenbelio.mobile.destinations.notification.presentation

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.edit
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.navigateTo
import com.fenbelio.mobile.common.ui.view.MainBottomBarHost
import com.fenbelio.mobile.destinations.notification.BaseNotificationsDestinationFragment
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.notifications.NotificationsCountService

class NotificationsLegacyDestinationFragment : BaseNotificationsDestinationFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it lives for one view.
     */
    private var mainBottomBarHost: MainBottomBarHost? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the observer before nulling stops the old host, bound to the destroyed view,
        // from getting lifecycle events; nulling lets the next view build a new host.
        mainBottomBarHost?.let { lifecycle.removeObserver(it) }
        mainBottomBarHost = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mainBottomBarHost == null) {
            mainBottomBarHost = MainBottomBarHost(requireActivity() as AppCompatActivity, binding.notificationsBottomBar.root)
                .also {
                    lifecycle.addObserver(it)
                }
        }
        // Disposes the tab layout's composition when the view tree's lifecycle ends, rather than
        // with the fragment.
        binding.tabLayout.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    /**
     * The older notifications list (notifications/ImgurNotificationsView) tells the unseen count
     * of what it loaded; the bottom bar's notifications badge shows it.
     */
    fun onNotificationFetched(unseenNotificationCount: Int) {
        NotificationsCountService.sendNotificationCount(unseenNotificationCount)
    }

    companion object {
        fun navigateTo(activity: AppCompatActivity, extras: Bundle, fromBottomBar: Boolean = false) {
            // Inside GridAndFeedNavActivity it navigates in place; elsewhere it starts that
            // activity, with a flag added to the extras.
            if (activity is GridAndFeedNavActivity) {
                activity.navigateTo(NavDestination.NOTIFICATIONS)
                    .withArguments(extras)
                    .executeNavRequest()
            } else {
                // Use extra to dictate the type of fragment
                extras.putBoolean("NotificationsChatFragment", true)
                GridAndFeedNavActivity.start(activity, extras, fromBottomBar)
            }
        }

        /**
         * Kept in shared preferences under a string resource key; reads 0 when nothing is stored.
         */
        var tabPosition: Int
            get() {
                val sharedPrefs = ImgurApplication.component().sharedPrefs()
                return sharedPrefs.getInt(ImgurApplication.getInstance().getString(R.string.notifications_tab_position_key), 0)
            }
            set(position) {
                val sharedPrefs = ImgurApplication.component().sharedPrefs()
                sharedPrefs.edit {
                    putInt(ImgurApplication.getInstance().getString(R.string.notifications_tab_position_key),
                        position)
                }
            }
    }
}
