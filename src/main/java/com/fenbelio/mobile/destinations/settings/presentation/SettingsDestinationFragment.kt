/*
 * Hosts the settings screen: it inflates a layout holding a toolbar and a container, then puts a
 * fresh SettingsFragment into that container, handing it this fragment's own arguments. Child
 * preference screens rename the toolbar by calling setupTitle from their onStart, so the title
 * follows whichever screen is showing. The SettingsViewModel is obtained through the same
 * back-stack-scoped delegate that MatureToggleFragment uses. Here it only gets a mature-content
 * refresh when the user is logged in.
 */
package com.fenbelio.mobile.destinations.settings.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.navigateTo
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.FragmentSettingsDestinationBinding
import com.fenbelio.mobile.destinations.settings.presentation.preferences.SettingsFragment
import com.fenbelio.mobile.destinations.settings.viewmodel.SettingsViewModel
import com.fenbelio.mobile.engine.analytics.SettingsAnalytics
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import org.koin.core.component.KoinComponent
import android.view.View

class SettingsDestinationFragment : BaseNavDestinationFragment(), KoinComponent {

    /**
     * Non-null only between getDestinationView and onDestroyView; reading binding outside that
     * window throws a NullPointerException from the !! below.
     */
    private var _binding: FragmentSettingsDestinationBinding? = null
    private val binding get() = _binding!!

    enum class RedirectToFragment {
        EMERALD, NONE,
    }

    private val viewModel: SettingsViewModel by BackStackScopeViewModel(SettingsViewModel::class)

    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the root is returned to the caller rather than added to
        // container here.
        _binding = FragmentSettingsDestinationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance itself may live on in the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        // Logged-out users skip the refresh, so the view model's mature flag is left as it was.
        if (ImgurApplication.component().imgurAuth().isLoggedIn) {
            viewModel.refreshMatureContentFlag()
        }

        SettingsAnalytics.trackOpened()

        val settingsFragment = SettingsFragment()
        // The child sees the same Bundle this destination was opened with, including any extras
        // keyed by the constants below.
        settingsFragment.arguments = arguments
        // Runs on every onViewCreated, so a recreated view gets a new child that replaces whatever
        // was tagged "SettingsFragment" before; commit is asynchronous, so the child is not
        // attached until the transaction executes.
        childFragmentManager.beginTransaction()
            .replace(binding.settingsContainer.id, settingsFragment, "SettingsFragment")
            .commit()

        // Only the initial title; the child screens' onStart overwrites it.
        setupTitle(R.string.action_settings)

        binding.toolbar.setNavigationIcon(R.drawable.ic_nav_back_arrow)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        binding.toolbar.setTitleTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.text_primary,
            ),
        )
    }

    /**
     * Needs a live view, since binding throws once onDestroyView has cleared it.
     */
    fun setupTitle(@StringRes titleRes: Int) {
        binding.toolbar.title = getString(titleRes)
    }

    override val locationName: String
        get() = "Settings"

    companion object {

        const val EXTRAS_REDIRECT_TO = "com.fenbelio.mobile.settings.EXTRAS_REDIRECT_TO"

        const val PROFILE_EDIT_KEY = "com.fenbelio.mobile.settings.PROFILE_EDIT_KEY"

        /**
         * Only a GridAndFeedNavActivity can take the request; called from any other activity this
         * does nothing.
         */
        fun navigateTo(activity: AppCompatActivity) {
            if (activity is GridAndFeedNavActivity) {
                activity.navigateTo(NavDestination.SETTINGS).executeNavRequest()
            }
        }
    }
}
