/*
 * Holds a composable lambda that shows the empty-results state with a sparkle icon and its
 * matching message.
 */
package com.fenbelio.mobile.destinations.profile.presentation.ui

import androidx.compose.runtime.Composable

import com.fenbelio.mobile.R

public object ComposableSingletonsFollowingUsersComposable {
    public val `lambda-156943623`: @Composable () -> Unit = @Composable {
        StateMessageDisplay(
            icon = R.drawable.ic_sparkle,
            message = R.string.follow_users_state_empty_results
        )
    }
}
