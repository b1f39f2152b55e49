/*
 * Shows a bottom sheet that renders reward and appreciation content in Compose. On view creation
 * it reads reward settings from the Koin-provided Config and asks the view model to load data for
 * the signed-in username. It returns a ComposeView only when the user is logged in and rewards
 * exist; otherwise it returns no view.
 */
package com.fenbelio.mobile.aprilfools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.aprilfools.model.Reward
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.AprilFools2024Settings
import com.fenbelio.mobile.profileV1.presentation.AppreciationViewModel
import org.koin.core.component.KoinComponent

class UserScoreDialogFragment : BottomSheetDialogFragment(), KoinComponent {

    private val viewModel by BackStackScopeViewModel(AppreciationViewModel::class)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val config: Config = getKoin().get()
        val aprilFools2024Settings: AprilFools2024Settings = config.get(Config.APRIL_FOOLS_2024_SETTINGS).value

        // Entries that fromConfigModel turns into null are dropped, so three config entries with
        // one unconvertible give two rewards; a null list stays null and suppresses the view
        // below.
        val rewards = aprilFools2024Settings.rewards?.mapNotNull { Reward.fromConfigModel(it) }
        // Without a username the load is skipped and the sheet is dismissed.
        ImgurApplication.component().imgurAuth().usernameSafe?.let {
            viewModel.loadAppreciationData(it)
        } ?: dismiss()

        return if (
            ImgurApplication.component().imgurAuth().isLoggedIn() &&
            rewards != null
        ) {
            ComposeView(requireContext()).apply {
                // Disposes the composition when the view tree's lifecycle is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                setContent {
                    ImgurTheme {
                        // The trailing lambda lets the sheet content close the dialog.
                        UserScoreBottomSheet(rewards, viewModel) {
                            dismiss()
                        }
                    }
                }
            }
        } else {
            null
        }
    }

    companion object {
        private const val TAG = "UserScoreDialogFragment.TAG"

        fun show(manager: FragmentManager) {
            UserScoreDialogFragment().show(manager, TAG)
        }
    }
}
