/*
 * Hosts a Compose following-users screen inside a classic Android view, giving it two view models
 * obtained through BackStackScopeViewModel delegates. Content wraps the screen in the app theme
 * and opens a user's profile when a list item is clicked. Callers outside the view use
 * fetchFreshData to ask the profile view model to load the following users again.
 */
package com.fenbelio.mobile.destinations.profile.presentation.ui

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView

import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.destinations.profile.presentation.viewmodel.ProfileViewModel
import com.fenbelio.mobile.following.viewmodel.FollowingUserViewModel
import com.fenbelio.mobile.profile.ProfileActivity

import org.koin.core.component.KoinComponent

class FollowingUsersComposeView(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs),
    KoinComponent {
    private val followingViewModel: FollowingUserViewModel by BackStackScopeViewModel(FollowingUserViewModel::class)
    private val profileViewModel: ProfileViewModel by BackStackScopeViewModel(ProfileViewModel::class)

    @Composable
    override fun Content() {
        ImgurTheme {
            // Clicking a user starts the profile screen for that user's username, passing the
            // fixed value 855 as the third argument.
            FollowingUsersScreen(
                modifier = Modifier.fillMaxSize(),
                profileViewModel = profileViewModel,
                followingViewModel = followingViewModel,
                onItemClicked = { user ->
                    ProfileActivity.startProfile(
                        context,
                        user.username,
                        855
                    )
                }
            )
        }
    }

    /**
     * Only the profile view model's getFollowingUsers is triggered here; followingViewModel is
     * left untouched.
     */
    fun fetchFreshData() {
        profileViewModel.getFollowingUsers()
    }
}
