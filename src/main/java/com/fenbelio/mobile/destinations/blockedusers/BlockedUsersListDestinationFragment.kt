/*
 * Shows the blocked-users screen as Compose content hosted in a navigation fragment, driven by two
 * state flows on AccountViewModel. The list state selects what is drawn: a spinner while loading,
 * the feed on success, a snackbar on error, and a fetch request while idle. Tapping Unblock on a
 * row calls the view model, and the block state it then reports either refetches the list or shows
 * a failure snackbar. BlockedUsersListView creates one SnackbarHostState and passes it down to
 * BlockedUsersList, so both kinds of error show in the same Scaffold host. Composables nest from
 * BlockedUsersListView through BlockedUsersList and BlockedUsersFeed down to BlockedUserItem.
 */
package com.fenbelio.mobile.destinations.blockedusers

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.rememberGlidePreloadingData
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.core.user.BlockedUserData
import com.fenbelio.mobile.profileV1.presentation.AccountViewModel

/**
 * Sets both the on-screen avatar size in dp and the size handed to the Glide preloader, so
 * changing it changes both.
 */
private const val AVATAR_DIMENSION_DP = 56
/**
 * Spacing between feed rows only; the gaps inside a row use their own hard-coded 8.dp.
 */
private const val SPACE_BETWEEN_ITEMS_DP = 8

/**
 * The opt-ins cover GlideImage, the Glide preloader and the Material 3 TopAppBar, which are
 * experimental APIs.
 */
@OptIn(ExperimentalGlideComposeApi::class, ExperimentalMaterial3Api::class)
class BlockedUsersListDestinationFragment : BaseNavDestinationFragment() {
    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Builds the whole UI in Compose with no inflated layout, so the inflater and container
        // are not used.
        return ComposeView(requireContext()).apply {
            setContent {
                ImgurTheme {
                    BlockedUsersListView(Modifier.fillMaxSize())
                }
            }
        }
    }

    override val locationName: String
        get() = "Blocked users list"

    /**
     * One row: a circular avatar, the username taking up the leftover width, and a button that
     * hands this row's BlockedUserData back to the caller.
     */
    @Composable
    private fun BlockedUserItem(
        modifier: Modifier = Modifier,
        content: BlockedUserContent,
        requestBuilder: RequestBuilder<Drawable>,
        onButtonClick: (BlockedUserData) -> Unit,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Loads the same avatarLink that the feed preloads, so the preloaded request can act
            // as this image's thumbnail.
            GlideImage(
                model = content.avatarLink,
                contentDescription = "User's avatar",
                modifier = Modifier
                    .size(AVATAR_DIMENSION_DP.dp)
                    .padding(vertical = 4.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            ) {
                // The signature is built from the same link as in the preload request, so both
                // requests use the same cache key; circleCrop gives a round bitmap inside the
                // clipped circle.
                it.thumbnail(requestBuilder).signature(content.signature()).circleCrop()
            }

            // weight(1f) lets the name fill the space between avatar and button, which pushes the
            // button to the end of the row.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 8.dp),
                text = content.data.username,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = colorResource(id = R.color.obsidian_black),
                    fontWeight = FontWeight.Bold,
                ),
            )
            Button(
                onClick = { onButtonClick(content.data) },
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors()
                    .copy(containerColor = colorResource(R.color.jelly_red)),
                contentPadding = ButtonDefaults.ContentPadding,
            ) {
                // This label is a literal, unlike the other texts on screen, which come from
                // string resources.
                Text(
                    text = "Unblock",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }

    /**
     * Draws either an empty-state message or the scrolling list of rows, setting up image
     * preloading for the list.
     */
    @Composable
    private fun BlockedUsersFeed(
        modifier: Modifier = Modifier,
        list: List<BlockedUserContent>,
        onButtonClick: (BlockedUserData) -> Unit,
    ) {
        // An empty list returns before the preloader and list state are created, so those exist
        // only while there are rows.
        if (list.isEmpty()) {
            Text(
                modifier = modifier.padding(50.dp),
                text = stringResource(R.string.blocked_users_empty_text),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = colorResource(id = R.color.obsidian_black),
                ),
            )
            return
        }

        // Each entry's request repeats the load and signature used in BlockedUserItem, so
        // preloaded images match what the rows ask for.
        val preloadingData = rememberGlidePreloadingData(
            list,
            Size(AVATAR_DIMENSION_DP.toFloat(), AVATAR_DIMENSION_DP.toFloat()),
        ) { user, requestManager ->
            requestManager.load(user.avatarLink).signature(user.signature())
        }
        val lazyListState = rememberLazyListState()
        LazyColumn(
            modifier = modifier,
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(SPACE_BETWEEN_ITEMS_DP.dp),
        ) {
            // Usernames serve as item keys, so they must be unique in the list, because LazyColumn
            // rejects duplicate keys; stable keys also let animateItem animate a row out after an
            // unblock refetch.
            itemsIndexed(
                items = list,
                key = { _, item -> item.data.username },
            ) { index, _ ->
                val (item, requestBuilder) = preloadingData[index]
                // The item and request come from preloadingData by index rather than from the
                // lambda's item, and indexing it is what prompts Glide to preload entries ahead.
                BlockedUserItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .animateItem(),
                    content = item,
                    requestBuilder = requestBuilder,
                    onButtonClick = onButtonClick,
                )
            }
        }
    }

    /**
     * Turns the blocked-users list state into the matching UI inside a white box.
     */
    @Composable
    private fun BlockedUsersList(
        modifier: Modifier = Modifier,
        state: SnackbarHostState,
        model: AccountViewModel,
    ) {
        // Collects only while the lifecycle is at least STARTED, so state changes in the
        // background are picked up on return.
        val usersListState = model.blockedUsersListState.collectAsStateWithLifecycle()

        Box(
            modifier = modifier.background(Color.White),
        ) {
            when (usersListState.value.state) {
                RequestState.State.LOADING ->
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = colorResource(R.color.grey_400),
                        strokeWidth = 2.dp,
                    )

                // Wraps each element of successData by casting it to BlockedUserData; any element
                // of another type throws a ClassCastException during composition.
                RequestState.State.SUCCESS ->
                    BlockedUsersFeed(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(8.dp),
                        list = usersListState.value.successData.map { BlockedUserContent(it as BlockedUserData) },
                        onButtonClick = { model.unblockUser(it.username, it.userId) },
                    )

                // Keyed on the whole state value, so a new error value shows the snackbar again,
                // while recompositions with the same value do not. A null errorData shows an empty
                // message.
                RequestState.State.ERROR ->
                    LaunchedEffect(usersListState.value) {
                        state.showSnackbar(
                            message = usersListState.value.errorData.orEmpty(),
                            duration = SnackbarDuration.Long,
                        )
                    }

                // Runs during composition whenever the state is IDLE, which is how the first fetch
                // is started.
                RequestState.State.IDLE -> model.getBlockedUsersList(true)
            }
        }
    }

    /**
     * Entry composable; the default model comes from the nearest ViewModelStoreOwner, which is the
     * hosting fragment here.
     */
    @Composable
    fun BlockedUsersListView(
        modifier: Modifier = Modifier,
        model: AccountViewModel = viewModel(),
    ) {
        val context = LocalContext.current
        // Remembered so the same host survives recomposition; it is shared with BlockedUsersList
        // for list errors.
        val state = remember { SnackbarHostState() }
        val userBlockState = model.userBlockState.collectAsStateWithLifecycle()
        // The back arrow in the top bar pops this destination through the fragment's
        // NavController.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = { findNavController().navigateUp() }) {
                            Icon(
                                painter = painterResource(R.drawable.ic_baseline_chevron_left_24),
                                contentDescription = "Close icon",
                                tint = colorResource(id = R.color.obsidian_black),
                            )
                        }
                    },
                )
            },
            snackbarHost = { SnackbarHost(state) },
        ) { paddingValues ->
            BlockedUsersList(
                modifier = modifier.padding(paddingValues),
                state = state,
                model = model,
            )
        }

        // Restarts only when the block state's enum value changes, for example LOADING to SUCCESS;
        // if the value is unchanged, the effect does not run again.
        LaunchedEffect(userBlockState.value.state) {
            when (userBlockState.value.state) {
                // After a successful unblock the list is fetched again with the default argument,
                // so the removed user drops out of the feed.
                RequestState.State.SUCCESS -> model.getBlockedUsersList()
                // Unblock failures show a fixed resource string, unlike list errors, which show
                // the server's errorData.
                RequestState.State.ERROR ->
                    state.showSnackbar(
                        message = context.getString(R.string.unblock_request_failed),
                        duration = SnackbarDuration.Long,
                    )

                else -> {
                    // Nothing to do as don't need to react on other actions
                }
            }
        }
    }
}
