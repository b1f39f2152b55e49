/*
 * Hosts the conversations layout as page 1 of the notifications pager. While its view exists, it
 * observes the menu view model's settings-click event. When the legacy notifications fragment
 * reports tab position 1, it shows a bottom-card menu whose items call methods on the binding's
 * root view. It also launches user search and, when the result code is 200, opens a conversation
 * from the returned extras.
 */
package com.fenbelio.mobile.notifications

import Hc.a_2
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.fenbelio.mobile.common.ui.view.bottomcard.BottomCardMenuDialog
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.FragmentConversationsTabBinding
import com.fenbelio.mobile.destinations.messaging.BaseConversationDestinationFragment
import com.fenbelio.mobile.destinations.notification.presentation.NotificationsLegacyDestinationFragment
import com.fenbelio.mobile.messaging.usersearch.presentation.UserSearchActivity

class ConversationsTabFragment : Fragment(), a_2 {

    private val notificationMenuViewModel: NotificationMenuViewModel by BackStackScopeViewModel(
        NotificationMenuViewModel::class,
    )
    /**
     * Kept in a field so the exact instance given to observeForever can be removed in
     * onDestroyView; a fresh method reference would not match.
     */
    private val settingsClickedObserver: Observer<Boolean> =
        Observer<Boolean>(::onSettingsButtonClicked)

    /**
     * The Boolean is ignored, so every emitted event counts as a click.
     */
    private fun onSettingsButtonClicked(clicked: Boolean) {
        // Position 1 is this fragment's page in NotificationsPagerAdapter, so the menu only opens
        // while that tab is reported as current.
        if (NotificationsLegacyDestinationFragment.tabPosition == 1) {
            // Nothing is shown when the fragment has no context. The item listeners read binding
            // when tapped rather than when the menu is built, so _binding must still be set at
            // that moment.
            context?.let { context ->
                BottomCardMenuDialog(context)
                    .addItem(
                        BaseItem(
                            title = context.getString(R.string.messaging_community_rules),
                            startDrawableId = R.drawable.community,
                            endDrawableId = R.drawable.ic_baseline_chevron_right_24,
                            onClickListener = { binding.root.onCommunityRulesClick() }
                        )
                    )
                    .addItem(
                        BaseItem(
                            title = context.getString(R.string.messaging_menu_read_all),
                            startDrawableId = R.drawable.ic_all_read,
                            onClickListener = { binding.root.onReadAllClick() }
                        )
                    )
                    .addItem(
                        BaseItem(
                            title = context.getString(R.string.messaging_menu_manage_blocks),
                            startDrawableId = R.drawable.ic_messaging_block,
                            endDrawableId = R.drawable.ic_baseline_chevron_right_24,
                            onClickListener = { binding.root.onManageBlockUsersClick() }
                        )
                    )
                    .show()
            }
        }
    }

    /**
     * Registered in a field initializer so registration happens before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val userSearchResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 200) {
                // With code 200, the result intent, its extras and messaging_user_name must all be
                // present or the !! operators throw; the conversation text may be null.
                result.data!!.extras!!.apply {
                    BaseConversationDestinationFragment.navigateTo(
                        this@ConversationsTabFragment.requireContext(),
                        getString("messaging_user_name")!!,
                        getString("messaging_conversation_text"),
                    )
                }
            }
        }

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws.
     */
    private var _binding: FragmentConversationsTabBinding? = null
    val binding: FragmentConversationsTabBinding get() = _binding!!

    /**
     * Goes through the launcher so the search activity's result reaches the callback registered
     * above.
     */
    fun onUserSearchSelected() {
        userSearchResult.launch(Intent(requireContext(), UserSearchActivity::class.java))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onDestroyView clears the binding, so each new view lifecycle inflates a fresh layout
        // here.
        if (_binding == null) {
            _binding = FragmentConversationsTabBinding.inflate(inflater, container, false)
        }

        return binding.root
    }

    override fun onDestroyView() {
        // observeForever is not tied to a lifecycle owner, so it must be removed by hand.
        // Otherwise the observer keeps this fragment reachable and fires after its view is gone.
        notificationMenuViewModel.settingsClickedLiveData.removeObserver(settingsClickedObserver)
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the removal in onDestroyView, so exactly one registration exists per view
        // lifecycle.
        notificationMenuViewModel.settingsClickedLiveData.observeForever(settingsClickedObserver)
    }
}
