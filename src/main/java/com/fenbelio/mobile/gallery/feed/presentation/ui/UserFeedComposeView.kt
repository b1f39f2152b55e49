/*
 * Shows the user's following feed inside a classic Android view. UserFeedComposeView gets its view
 * models, selects the FOLLOWING gallery with followingGallerySort on each composition, and passes
 * them to UserFeedView. UserFeedView collects the grid view model's feedState and chooses what to
 * draw from its state. While idle it starts a fetch or shows a sign-in prompt. While loading or
 * after success it shows the gallery grid. After an error it shows an empty-feed or error view.
 * All of it sits in a pull-to-refresh box whose refresh runs the same page-one fetch, and the
 * spinner follows a loading flag recomputed from feedState on every pass.
 */
package com.fenbelio.mobile.gallery.feed.presentation.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.ViewModelProvider
import com.fenbelio.mobile.ads.RewardedFabViewModel
import com.fenbelio.mobile.ads.RewardedViewModel
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
import org.koin.core.component.KoinComponent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.compose.GalleryErrorView
import com.fenbelio.mobile.common.ui.compose.SignedOutView
import com.fenbelio.mobile.destinations.notification.presentation.ui.ImgurButton
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.posts.presentation.view.GalleryGrid
import com.fenbelio.mobile.util.AccountUtils
import org.koin.compose.koinInject

/**
 * A View that lets the Compose feed be placed in a View hierarchy, with Koin available through
 * KoinComponent.
 */
class UserFeedComposeView(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs), KoinComponent {

    /**
     * UserFeedView reads this as the username. The setter disposes the current composition so the
     * content is built again and picks up the new value instead of keeping the old one.
     */
    var tabName: String? = null
        set(value) {
            field = value
            disposeComposition()
        }

    /**
     * These three view models come from the back-stack-scoped delegate, so the feed shares them
     * with whatever else uses that scope.
     */
    private val spacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)
    private val galleryGridViewModel by BackStackScopeViewModel(GalleryGridViewModel::class)
    private val rewardedFabViewModel by BackStackScopeViewModel(RewardedFabViewModel::class)
    /**
     * This one is activity-scoped and resolved lazily on first use. If no activity can be found
     * from the context it stays null, and UserFeedView and GalleryGrid accept it as nullable.
     */
    private val rewardedViewModel by lazy {
        context.scanForActivity()?.let { ViewModelProvider(it)[RewardedViewModel::class.java] }
    }

    @Composable
    override fun Content() {
        // This call sits in the composable body, so it runs on every composition of Content. It
        // selects the FOLLOWING gallery with followingGallerySort before the feed is drawn.
        galleryGridViewModel.onGallerySelected(GalleryType.FOLLOWING, followingGallerySort)

        ImgurTheme {
            // The empty-feed button is wired to SpacesViewModel's most-viral navigation, which
            // gives the user somewhere to go when they follow nothing.
            UserFeedView(
                modifier = Modifier.fillMaxSize(),
                username = tabName,
                onEmptyAction = { spacesViewModel.navigateToMostViral() },
                galleryViewModel = galleryGridViewModel,
                spacesViewModel = spacesViewModel,
                rewardedFabViewModel = rewardedFabViewModel,
                rewardedViewModel = rewardedViewModel
            )
        }
    }
}

/**
 * This is the sort passed when the following gallery is selected. It is also the fallback in
 * onFetch when galleryViewModel.selectedGallerySort is null.
 */
val followingGallerySort: GallerySort = GallerySort.NEWEST

/**
 * Stacks the empty-feed title, the caller's message, the follow button and an illustration in a
 * centred column with 26dp gaps. The button only invokes onButtonClick.
 */
@Composable
private fun EmptyFeedView(
    modifier: Modifier = Modifier,
    message: String,
    onButtonClick: () -> Unit
) {
    Column(
        modifier = modifier.padding(horizontal = 54.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(26.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.user_feed_empty_title),
            style = MaterialTheme.typography.titleLarge.copy(color = Color.Black)
        )
        // The message is centred because it is built from a formatted template and can wrap over
        // several lines.
        Text(
            text = message,
            style = MaterialTheme.typography.bodyMedium.copy(color = Color.Black),
            textAlign = TextAlign.Center
        )
        ImgurButton(
            buttonText = stringResource(R.string.user_feed_empty_follow),
            modifier = Modifier.fillMaxWidth(),
            onClickListener = onButtonClick
        )
        Image(
            painter = painterResource(id = R.drawable.ic_feed_empty),
            contentDescription = "Happy giraffe with upvotes",
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.scroll_to_top_padding))
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun UserFeedView(
    modifier: Modifier = Modifier,
    username: String?,
    onEmptyAction: () -> Unit,
    galleryViewModel: GalleryGridViewModel,
    spacesViewModel: SpacesViewModel,
    rewardedFabViewModel: RewardedFabViewModel,
    rewardedViewModel: RewardedViewModel?,
    navSystem: NavSystem = koinInject(),
) {
    val context: Context = LocalContext.current
    val requestState by galleryViewModel.feedState.collectAsStateWithLifecycle()
    val state = rememberPullToRefreshState()
    // This sets only the starting value, since remember runs once. From then on the content block
    // of PullToRefreshBox rewrites it on every pass. The login check keeps the spinner off for a
    // signed-out user who is sitting in IDLE.
    val loading = remember {
        mutableStateOf(
            (requestState.state == RequestState.State.LOADING || requestState.state == RequestState.State.IDLE) && ImgurApplication.component().imgurAuth().isLoggedIn
        )
    }
    // Always asks for page 1, with recommendations included. It uses the view model's selected
    // sort, or followingGallerySort when none is set. The pull gesture, the idle branch and a
    // successful sign-in all call it.
    val onFetch = {
        galleryViewModel.fetchUserFeed(
            page = 1,
            sort = galleryViewModel.selectedGallerySort ?: followingGallerySort,
            shouldIncludeRecommendations = true
        )
    }

    // The spinner is driven by loading.value, not by the gesture itself, so it stays visible until
    // feedState reaches SUCCESS or ERROR.
    PullToRefreshBox(
        isRefreshing = loading.value,
        onRefresh = onFetch,
        modifier = modifier,
        state = state,
        contentAlignment = Alignment.TopCenter,
    ) {
        // The result by state is LOADING → true, SUCCESS or ERROR → false, IDLE while signed in →
        // true (a fetch is about to start), and IDLE while signed out → false.
        loading.value = requestState.state != RequestState.State.SUCCESS && requestState.state != RequestState.State.ERROR &&
            (requestState.state != RequestState.State.IDLE || ImgurApplication.component().imgurAuth().isLoggedIn)

        when (requestState.state) {
            RequestState.State.IDLE -> {
                // When signed in, the fetch is started straight from composition, and this branch
                // draws nothing. Sign-in status is read again here, not taken from the loading
                // flag.
                if (ImgurApplication.component().imgurAuth().isLoggedIn) {
                    onFetch()
                } else {
                    // The account chooser's callback fetches only when it reports success. A
                    // cancelled or failed sign-in leaves the state IDLE, so this prompt shows
                    // again.
                    SignedOutView(
                        modifier = Modifier.fillMaxSize(),
                        messageRes = R.string.user_feed_signed_out_message,
                        buttonTextRes = R.string.user_settings_signin_signup,
                        onSignInButtonClick = {
                            AccountUtils.chooseAccount(
                                context,
                                { success -> if (success) onFetch() },
                                12,
                                OnboardingAnalytics.Source.EMPTY_FEED
                            )
                        }
                    )
                }
            }

            RequestState.State.LOADING,
            RequestState.State.SUCCESS -> {
                // The column count is read from an integer resource on each composition of this
                // branch. The grid is reused for both LOADING and SUCCESS, so existing items stay
                // on screen during a reload.
                val twoColumn = context.resources.getInteger(R.integer.column_show_1)
                // Refresh is driven by the surrounding box's onRefresh, and the feed offers no content
                // controls, so that callback stays empty.
                GalleryGrid(
                    modifier = Modifier.fillMaxSize(),
                    viewModel = galleryViewModel,
                    spacesViewModel = spacesViewModel,
                    rewardedViewModel = rewardedViewModel,
                    rewardedFabViewModel = rewardedFabViewModel,
                    columnCount = twoColumn,
                    openContentControls = {
                        // No op
                    },
                    navigateToPostDetail = { args ->
                        navSystem.navigateTo(NavDestination.POST_DETAIL).withArguments(args)
                            .executeNavRequest()
                    },
                    galleryType = GalleryType.FOLLOWING
                )
            }

            RequestState.State.ERROR -> {
                // An error that still carries an empty list is treated as "follows nothing", not
                // as a failure. A null or non-empty list falls through to the generic error view.
                val data = requestState.successDataSafely
                if (data != null && data.isEmpty()) {
                    // If there is no tab name, a branding string is used instead. For example, a
                    // template with one %s placeholder and the name "sam" produces a message with
                    // "sam" in that spot.
                    val user = username ?: stringResource(R.string.discover_branding_str)
                    // The error text from the request state wins over the default empty-feed
                    // message, so either one must be a format string that takes a single argument.
                    val errorTemplate =
                        requestState.errorDataSafely ?: stringResource(R.string.user_feed_empty_message)

                    // The vertical scroll gives the pull gesture a scrollable child, so refresh
                    // works from this view as well as from the grid.
                    EmptyFeedView(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        message = String.format(errorTemplate, user),
                        onButtonClick = onEmptyAction
                    )
                } else {
                    // This uses the same scroll wrapper, so a pull from the error view can retry
                    // through onFetch.
                    GalleryErrorView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 64.dp)
                            .verticalScroll(rememberScrollState())
                    )
                }
            }
        }
    }
}
