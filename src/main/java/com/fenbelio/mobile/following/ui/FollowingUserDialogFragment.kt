package com.fenbelio.mobile.following.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.following.viewmodel.FollowingUserViewModel
import kotlin.Pair
import org.koin.core.component.KoinComponent

//region arg keys
private const val ARG_VIEW_LOCATION = "ARG_FOLLOWING_VIEW_LOCATION"
private const val ARG_USERNAME = "ARG_FOLLOWING_USERNAME"
private const val ARG_USERID = "ARG_FOLLOWING_USERID"
private const val ARG_IS_FOLLOWING = "ARG_FOLLOWING_IS_FOLLOWING"
private const val ARG_FOLLOWING_TYPE = "ARG_FOLLOWING_FOLLOWING_TYPE"
//endregion
/**
 * Tag the dialog is shown with.
 */
private const val TAG = "FollowingUserDialogFragment.TAG"

/**
 * Shows the options for following a user.
 */
class FollowingUserDialogFragment : BottomSheetDialogFragment(), KoinComponent {
    /**
     * Same view model class and scope delegate as FollowButtonComposeView.
     */
    private val viewModel: FollowingUserViewModel by BackStackScopeViewModel(FollowingUserViewModel::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing location falls back to "DETAIL" when the sheet is built.
        val locationKey = requireArguments().getString(ARG_VIEW_LOCATION)
        val username = requireArguments().getString(ARG_USERNAME)
        val userId = requireArguments().getString(ARG_USERID)
        val isFollowing = requireArguments().getBoolean(ARG_IS_FOLLOWING, false)
        // When show stored no type because it was null or negative, the sheet receives null.
        val followingType = if (requireArguments().containsKey(ARG_FOLLOWING_TYPE)) {
            requireArguments().getInt(ARG_FOLLOWING_TYPE)
        } else {
            null
        }
        // Without both id and name no view is returned, so the sheet has no content.
        return if (userId != null && username != null) {
            ComposeView(requireContext()).apply {
                // The composition lives until the fragment's view lifecycle is destroyed, not just
                // until the view is detached.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    ImgurTheme {
                        FollowingUserBottomSheet(
                            userInfo = Pair(userId, username),
                            isFollowing = isFollowing,
                            selectedOption = followingType,
                            sourceLocation = locationKey ?: "DETAIL",
                            viewModel = viewModel,
                            options = viewModel.getFollowingOptionsInfo(isFollowing),
                            onDismiss = {
                                this@FollowingUserDialogFragment.dismiss()
                            }
                        )
                    }
                }
            }
        } else {
            null
        }
    }

    companion object {
        /**
         * Shows the user options dialog where the user can configure the following options for the
         * provided user.
         *
         * @param manager      FragmentManager
         * @param location     Location the view where the user is picking the following options.
         * @param username     username of the user to follow
         * @param userId       userId of the user to follow
         * @param isAlreadyFollowing  Whether the current user is following the user
         * @param followingType following type, only stored when not negative.
         */
        fun show(
            manager: FragmentManager,
            location: Location,
            username: String,
            userId: String,
            isAlreadyFollowing: Boolean,
            followingType: Int?
        ) {
            val bundle = Bundle()
            bundle.putString(ARG_VIEW_LOCATION, location.name)
            bundle.putString(ARG_USERNAME, username)
            bundle.putString(ARG_USERID, userId)
            bundle.putBoolean(ARG_IS_FOLLOWING, isAlreadyFollowing)
            // A null or negative type is left out of the bundle, and onCreateView then reads it as
            // null.
            if (followingType != null && followingType >= 0) {
                bundle.putInt(ARG_FOLLOWING_TYPE, followingType)
            }
            val fragment = FollowingUserDialogFragment()
            fragment.arguments = bundle
            // TAG is fixed, so every instance is shown under the same tag.
            fragment.show(manager, TAG)
        }
    }
}
