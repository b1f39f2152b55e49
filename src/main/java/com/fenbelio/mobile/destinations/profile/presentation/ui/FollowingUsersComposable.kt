/*
 * Draws the profile's list of followed users and switches between loading, list, empty and error
 * views according to the request state held by the profile view model. The screen collects that
 * state; an idle state starts the first fetch. A successful state with entries is handed to a lazy
 * list, which preloads avatars through Glide and asks the view model for the next page once the
 * list can no longer scroll forward. Each row shows an avatar, a name and a follow button that
 * talks to the following view model. The avatar request and the preload request share one cache
 * signature, so a preloaded image can serve as the row's thumbnail.
 */
package com.fenbelio.mobile.destinations.profile.presentation.ui

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.core.user.FollowingUserData
import com.fenbelio.mobile.destinations.profile.presentation.FollowingUser
import com.fenbelio.mobile.destinations.profile.presentation.FollowingUserContent
import com.fenbelio.mobile.destinations.profile.presentation.viewmodel.ProfileViewModel
import com.fenbelio.mobile.following.ui.FollowingTextButton
import com.fenbelio.mobile.following.viewmodel.FollowingUserViewModel

import com.bumptech.glide.signature.ObjectKey

import com.bumptech.glide.integration.compose.rememberGlidePreloadingData

/**
 * Used both as the drawn avatar size in dp and as the preload size given to Glide, so changing it
 * changes both together.
 */
private const val AVATAR_SIZE_DP = 40

/**
 * Draws one user row followed by a spacer and a divider; the caller's modifier is applied to both
 * the row and the divider, so padding given by the list lines them up. Tapping anywhere on the row
 * passes the user's data to onClick.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FollowingUserItem(
    modifier: Modifier = Modifier,
    followingUser: FollowingUser,
    followingViewModel: FollowingUserViewModel,
    preloadRequestBuilder: RequestBuilder<Drawable>,
    onClick: (data: FollowingUserData) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick(followingUser.data) })
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The preloaded request is used as a thumbnail, and both requests carry the same URL-based
        // signature, so an image already cached during preloading can show while the full load
        // finishes.
        GlideImage(
            model = followingUser.data.avatarUrl,
            contentDescription = null,
            modifier = Modifier
                .size(AVATAR_SIZE_DP.dp)
                .clip(MaterialTheme.shapes.small),
            requestBuilderTransform = {
                it.thumbnail(preloadRequestBuilder)
                    .signature(followingUser.signature())
            },
        )

        Text(
            text = followingUser.data.username,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall.copy(color = Color.White),
            textAlign = TextAlign.Start,
        )

        // The button always starts in the followed state, because every row here is a user the
        // profile already follows; the account id is passed as text, paired with the username.
        FollowingTextButton(
            modifier = Modifier.size(110.dp, 30.dp),
            userInfo = Pair(
                followingUser.data.accountId.toString(),
                followingUser.data.username,
            ),
            isFollowed = true,
            count = followingUser.data.followingType,
            sourceLocation = "PROFILE",
            viewModel = followingViewModel,
        )
    }

    Spacer(modifier = Modifier.height(4.dp))

    Divider(
        modifier = modifier,
        thickness = 1.dp,
        color = colorResource(id = R.color.list_order_divider),
    )
}

/**
 * Must receive the same list that feeds the preloader, because preload entries are looked up by
 * the lazy list's index.
 */
@Composable
private fun FollowingUsersList(
    modifier: Modifier = Modifier,
    list: List<FollowingUserContent>,
    followingViewModel: FollowingUserViewModel,
    onItemClicked: (data: FollowingUserData) -> Unit,
    onBottomReached: () -> Unit
) {
    // Entries that are not users get a fixed drawable instead of an avatar, so the preloader has a
    // request for every index even though the list draws nothing for those entries.
    val preloadingData = rememberGlidePreloadingData(
        data = list,
        preloadImageSize = Size(AVATAR_SIZE_DP.toFloat(), AVATAR_SIZE_DP.toFloat()),
        requestBuilderTransform = { content, requestBuilder ->
            when (content) {
                is FollowingUser -> requestBuilder.load(content.data.avatarUrl).signature(content.signature())
                else -> requestBuilder.load(R.drawable.imgur_message)
            }
        }
    )

    val state = rememberLazyListState()

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Keys and content types come from each entry, so rows keep their state and are reused by
        // kind when pages are added.
        itemsIndexed(
            items = list,
            key = { _, item -> item.key },
            contentType = { _, item -> item.type },
        ) { index, content ->
            when (content) {
                is FollowingUser -> {
                    // The index matches the preloading data because both come from the same list.
                    // Reading the entry also lets Glide preload the rows that follow it.
                    val (item, requestBuilder) = preloadingData[index]
                    FollowingUserItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp),
                        followingUser = item as FollowingUser,
                        followingViewModel = followingViewModel,
                        preloadRequestBuilder = requestBuilder,
                        onClick = onItemClicked
                    )
                }
            }
        }
    }

    // Keyed on canScrollForward, the effect runs only when that value changes. Reaching the end
    // flips it to false and requests one more page; after new rows arrive it becomes true again,
    // so the next request waits until the end is reached again. If the first page does not fill
    // the screen, the value is false from the start and a second page is requested right away.
    LaunchedEffect(state.canScrollForward) {
        if (state.canScrollForward.not()) {
            onBottomReached()
        }
    }
}

@Composable
fun FollowingUsersScreen(
    modifier: Modifier = Modifier,
    profileViewModel: ProfileViewModel,
    followingViewModel: FollowingUserViewModel,
    onItemClicked: (data: FollowingUserData) -> Unit
) {
    // Collection follows the lifecycle, so updates stop while the screen is not at least started.
    val state by profileViewModel.followingUsersState.collectAsStateWithLifecycle()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        when (state.state) {
            // Nothing is drawn in the idle state; it only starts the first page request.
            RequestState.State.IDLE -> {
                profileViewModel.getFollowingUsers()
            }

            RequestState.State.LOADING -> {
                CircularProgressIndicator(
                    color = Color.White,
                    strokeWidth = 2.dp,
                )
            }

            RequestState.State.SUCCESS -> {
                val list = state.successDataSafely

                // A null or empty result shows the empty-state message instead of a blank list.
                if (!list.isNullOrEmpty()) {
                    FollowingUsersList(
                        list = list,
                        followingViewModel = followingViewModel,
                        onItemClicked = onItemClicked,
                        onBottomReached = {
                            profileViewModel.getNextFollowingUsersPage()
                        }
                    )
                } else {
                    StateMessageDisplay(
                        iconRes = R.drawable.ic_profile_2,
                        messageRes = R.string.profile_following_users_empty,
                    )
                }
            }

            // Every error shows the same icon and message, whatever caused the failure.
            RequestState.State.ERROR -> {
                StateMessageDisplay(
                    iconRes = R.drawable.ic_wired_disconnected,
                    messageRes = R.string.profile_user_low_reputation,
                )
            }
        }
    }
}

/**
 * Centres an icon above a message across all of the available space. It is shared by the empty
 * state and the error state.
 */
@Composable
private fun StateMessageDisplay(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @StringRes messageRes: Int,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.padding(20.dp),
            contentScale = ContentScale.Fit
        )

        Text(
            text = stringResource(messageRes),
            modifier = Modifier.padding(horizontal = 30.dp, vertical = 20.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(color = Color.White),
        )
    }
}

/**
 * Previews the empty-state message inside the app theme.
 */
@Preview
@Composable
private fun PreviewUsers() {
    ImgurTheme {
        StateMessageDisplay(
            iconRes = R.drawable.ic_profile_2,
            messageRes = R.string.profile_following_users_empty,
        )
    }
}

// Image cache signature keyed on the avatar URL.
private fun FollowingUser.signature(): ObjectKey = ObjectKey(data.avatarUrl)
