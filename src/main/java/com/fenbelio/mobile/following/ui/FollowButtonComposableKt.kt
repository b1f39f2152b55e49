package com.fenbelio.mobile.following.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenbelio.mobile.R
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.following.viewmodel.FollowingUserViewModel
import com.fenbelio.mobile.util.AccountUtils

/**
 * A Compose follow button for a user.
 *
 * It handles the follow state, the login check and the display of the
 * following bottom sheet. Nothing is shown when there is no activity, when the
 * user id is empty or when the user is the logged-in account.
 *
 * @param userInfo A pair whose first value is the user's account ID.
 * @param isFollowed The current follow status of the user.
 * @param count The count passed to the bottom sheet while the user is followed.
 * @param sourceLocation The source location for analytics purposes.
 * @param viewModel The shared ViewModel that manages follow/unfollow logic for the screen.
 * @param showBackground An optional flag to determine if the button should have a
 * background color. Defaults to false for a transparent look.
 * @param forceUnfollow An optional force-unfollow flag, stored when the effect runs.
 * @param performClick An optional flag to programmatically trigger the button's click action.
 * @param onClickPerformed A callback to invoke after a programmatic click has been performed.
 */
@Composable
fun FollowingTextButton(
    modifier: Modifier = Modifier,
    userInfo: Pair<String, String>,
    isFollowed: Boolean,
    count: Int?,
    sourceLocation: String,
    viewModel: FollowingUserViewModel,
    showBackground: Boolean = false,
    forceUnfollow: Boolean = false,
    performClick: Boolean = false,
    onClickPerformed: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // With no activity there is nothing to run account selection on, so nothing is shown.
    val activity = context.scanForActivity() ?: return

    val isLoggedIn = ImgurApplication.component().imgurAuth().isLoggedIn
    val accountId = ImgurApplication.component().imgurAuth().accountId.toString()

    // Your own account gets no button, but that check applies only while logged in. An empty id
    // always hides the button.
    if (userInfo.first.isEmpty() || isLoggedIn && accountId == userInfo.first) {
        return
    }

    val followingTriple by viewModel.followingUiState.collectAsStateWithLifecycle()
    
    // Without keys, remember reads isFollowed and count only on the first composition. Later
    // changes to those parameters are ignored, and the status is then updated from view model
    // results.
    var currentFollowStatus by remember { mutableStateOf(isFollowed) }
    var currentCount by remember { mutableStateOf(count) }
    val forceUnfollowUser = remember { mutableStateOf(forceUnfollow) }
    var showFollowActionDialog by remember { mutableStateOf(false) }

    val performFollowClick = {
        if (isLoggedIn) {
            showFollowActionDialog = true
        } else {
            // A logged-out user is first sent through account selection, and the sheet opens only
            // if that succeeds.
            AccountUtils.chooseAccount(
                activity,
                { success ->
                    if (success) {
                        showFollowActionDialog = true
                    }
                },
                9, // request code
                OnboardingAnalytics.Source.ACTION_FOLLOW
            )
        }
    }

    val backgroundColor = if (showBackground) {
        MaterialTheme.colorScheme.surface
    } else {
        Color.Transparent
    }

    Box(
        modifier = modifier
            .background(color = backgroundColor, shape = MaterialTheme.shapes.medium)
            .clickable { performFollowClick() },
        contentAlignment = Alignment.Center
    ) {
        val (userName, followingDialogResult, newCount) = followingTriple
        // The view model is shared across the screen, so a result changes this button only when it
        // names this user and the sheet is closed. FOLLOWED sets the status to true and UNFOLLOWED
        // to false; any other result leaves the status and count as they are.
        if (!showFollowActionDialog && userName == userInfo.first) {
            if (followingDialogResult == FollowingDialogResult.FOLLOWED || followingDialogResult == FollowingDialogResult.UNFOLLOWED) {
                currentFollowStatus = followingDialogResult == FollowingDialogResult.FOLLOWED
                currentCount = newCount
            }
        }

        AnimatedVisibility(
            visible = !currentFollowStatus,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn() + scaleIn(),
            exit = scaleOut() + fadeOut()
        ) {
        }
        AnimatedVisibility(
            visible = currentFollowStatus,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn() + scaleIn(),
            exit = scaleOut() + fadeOut()
        ) {
        }

        if (showFollowActionDialog) {
            val options = viewModel.getFollowingOptionsInfo(currentFollowStatus)
            FollowingUserBottomSheet(
                userInfo,
                currentFollowStatus,
                if (currentFollowStatus) currentCount else null,
                sourceLocation,
                false,
                viewModel,
                options,
                { showFollowActionDialog = false }
            )
        }

        // Keyed on performClick, so this runs on first composition and again whenever the flag
        // changes. Only a true value triggers the click, and onClickPerformed lets the caller
        // reset the flag.
        LaunchedEffect(performClick) {
            forceUnfollowUser.value = forceUnfollow
            if (performClick) {
                performFollowClick()
                onClickPerformed?.invoke()
            }
        }
    }
}

/**
 * The follow button as an image, for [FollowImageButtonComposeView]: one icon, grey where the view
 * asks for it, green once the user is followed. Its clicks, the options sheet and the programmatic
 * click are [FollowingTextButton]'s, laid over the icon.
 */
@Composable
fun FollowingImageButton(
    userInfo: Pair<String, String>,
    isFollowed: Boolean,
    count: Int?,
    sourceLocation: String,
    viewModel: FollowingUserViewModel,
    showGrayImage: Boolean = false,
    forceUnfollow: Boolean = false,
    performClick: Boolean = false,
    onClickPerformed: (() -> Unit)? = null
) {
    val (userName, result, _) = viewModel.followingUiState.collectAsStateWithLifecycle().value
    val followed = if (userName == userInfo.first && (result == FollowingDialogResult.FOLLOWED || result == FollowingDialogResult.UNFOLLOWED)) {
        result == FollowingDialogResult.FOLLOWED
    } else {
        isFollowed
    }
    Box(contentAlignment = Alignment.Center) {
        Icon(
            painter = painterResource(R.drawable.vic_follow_shape),
            contentDescription = stringResource(if (followed) R.string.follow_image_button_following else R.string.follow_image_button_follow),
            modifier = Modifier.size(24.dp),
            tint = when {
                showGrayImage -> Color.Gray
                followed -> Color(0xFF1BB76E)
                else -> MaterialTheme.colorScheme.onSurface
            }
        )
        FollowingTextButton(
            Modifier.matchParentSize(), userInfo, isFollowed, count, sourceLocation, viewModel,
            false, forceUnfollow, performClick, onClickPerformed
        )
    }
}
