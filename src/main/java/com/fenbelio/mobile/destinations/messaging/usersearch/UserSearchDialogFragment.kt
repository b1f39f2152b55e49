/*
 * Opens a bottom sheet dialog that hosts a Compose `UserSearchBottomSheet` bound to a
 * `UserSearchViewModel`. `show` puts the text into the fragment's arguments bundle and shows the
 * dialog. `onCreateView` reads that text back and hands it to the view model before building the
 * Compose content. The bundle key written in `show` and the key read in `onCreateView` must stay
 * identical for the text to reach the view model.
 */
package com.fenbelio.mobile.destinations.messaging.usersearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.destinations.messaging.usersearch.presentation.UserSearchViewModel
import com.fenbelio.mobile.destinations.messaging.usersearch.presentation.ui.UserSearchBottomSheet
import org.koin.core.component.KoinComponent

/**
 * Tag passed to `FragmentManager` in `show`, which later lookups of this dialog by tag would use.
 */
private const val TAG = "UserSearchDialogFragment"

class UserSearchDialogFragment : BottomSheetDialogFragment(), KoinComponent {

    companion object {
        /**
         * Shows the bottom sheet for sharing the given text
         */
        fun show(manager: FragmentManager, text: String) {
            val b = Bundle()
            // Same key as read in `onCreateView`; renaming one without the other silently drops
            // the text.
            b.putString("messaging_conversation_text", text)
            val dialogFragment = UserSearchDialogFragment()
            dialogFragment.arguments = b

            dialogFragment.show(manager, TAG)
        }
    }

    private val viewModel by BackStackScopeViewModel(UserSearchViewModel::class)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // `requireArguments` throws if the fragment was created without arguments, so it must be
        // shown through `show`; a missing key just skips `setTextToShare`.
        requireArguments().getString("messaging_conversation_text")?.let {
            viewModel.setTextToShare(it)
        }

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // on window detach, so it follows the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ImgurTheme {
                    // `onDismiss` closes this dialog, letting the Compose sheet end itself.
                    UserSearchBottomSheet(
                        modifier = Modifier.fillMaxWidth(),
                        viewModel = viewModel,
                        onDismiss = {
                            dismiss()
                        },
                    )
                }
            }
        }
    }
}
