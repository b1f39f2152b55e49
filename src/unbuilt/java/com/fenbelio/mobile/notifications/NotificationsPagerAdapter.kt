/*
 * Supplies the two pages of a ViewPager2: position 0 gets a new NotificationsTabFragment and
 * position 1 a new ConversationsTabFragment.
 */
package com.fenbelio.mobile.notifications

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class NotificationsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        // Must match the cases in createFragment; any position outside 0 and 1 throws there.
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                NotificationsTabFragment()
            }
            1 -> {
                ConversationsTabFragment()
            }
            else -> throw IllegalStateException("Invalid pager position")
        }
    }
}
