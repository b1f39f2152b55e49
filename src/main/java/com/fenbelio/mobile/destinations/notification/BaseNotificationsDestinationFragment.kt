/*
 * Base fragment for the notifications destination that inflates the notifications layout, exposes
 * its view binding to subclasses only while the view exists, and defines the shared tab IDs.
 */
package com.fenbelio.mobile.destinations.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.NotificationsFragmentBinding

open class BaseNotificationsDestinationFragment : BaseNavDestinationFragment() {

    override val locationName: String = "Notifications and Chat Messages"

    private var _binding: NotificationsFragmentBinding? = null
    /**
     * Non-null accessor over the nullable backing field; it throws if read before
     * getDestinationView or after onDestroyView, so subclasses must touch it only while the view
     * exists.
     */
    protected val binding get() = _binding!!

    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NotificationsFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed keeps the fragment from holding the old
        // view hierarchy while it sits on the back stack.
        _binding = null
    }

    companion object {
        /**
         * Sentinel for "no tab chosen", kept outside the 0 and 1 tab IDs.
         */
        const val UNDEFINED = -1
        const val TAB_ID_NOTIFICATIONS = 0
        const val TAB_ID_MESSAGES = 1

        const val TAG = "NotificationsChatFragment"
    }
}
