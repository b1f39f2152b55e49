/*
 * Renders the notifications inbox in Compose and turns a tapped notification into a started
 * activity. NotificationsScreen collects the view model's state and, inside a pull-to-refresh box,
 * shows one of five things: a sign-in prompt, a list, an empty screen, an error screen, or nothing
 * while loading. The shared isRefreshing state drives the indicator. The refresh gesture, the idle
 * auto-load, the sign-in success callback and the retry link all call getNotifications. Taps mark
 * unread items read through the view model, then go to onNotificationClicked, which tracks
 * analytics, rewrites the action link and starts an activity through startActivityWithOptions.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.rma.RmaDisplayManager
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.destinations.notification.data.model.NotificationState
import com.fenbelio.mobile.destinations.notification.data.model.NotificationType
import com.fenbelio.mobile.destinations.notification.presentation.Notification
import com.fenbelio.mobile.destinations.notification.presentation.NotificationsContent
import com.fenbelio.mobile.destinations.notification.presentation.viewmodel.NotificationsViewModel
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.NotificationAnalytics
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.UrlRouter
import com.safedk.android.utils.Logger
import org.koin.java.KoinJavaComponent.get

/**
 * Padding in dp around the empty and error screen columns, applied on every side by both
 * InboxEmptyScreen and ErrorScreen.
 */
private const val ERROR_EMPTY_PADDING_DP = 40
/**
 * Vertical gap in dp above each text or button row after the first one; ErrorScreen's retry row
 * uses 12 dp instead.
 */
private const val SPACE_BETWEEN_TEXT_DP = 16
private const val FORMAT_REDIRECT_PROFILE_TROPHY = "%s/trophy"

/**
 * Entry composable for the inbox. The login check is read from the application component at each
 * point where it is used, and it decides both whether the indicator shows and whether the idle
 * branch loads or asks the user to sign in.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun NotificationsScreen(
    viewModel: NotificationsViewModel
) {
    val context = LocalContext.current

    // Collection pauses while the lifecycle is below STARTED, so on return the screen redraws from
    // the latest state value.
    val notificationsState by viewModel.notificationsState.collectAsStateWithLifecycle()

    val pullToRefreshState = rememberPullToRefreshState()
    // Initial value is true only for a logged-in user whose state is idle or loading, so the
    // indicator is already up on the first frame when a fetch is about to run or is running.
    val isRefreshing = remember {
        mutableStateOf(
            (notificationsState.isLoading() || notificationsState.isIdle()) &&
                ImgurApplication.component().imgurAuth().isLoggedIn
        )
    }
    // One callback shared by the pull gesture, the idle auto-load, the sign-in success callback
    // and the error screen's retry text.
    val onRefresh: () -> Unit = { viewModel.getNotifications() }

    PullToRefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
        state = pullToRefreshState,
        contentAlignment = Alignment.TopCenter
    ) {
        // This runs on every recomposition, so the indicator tracks the state and, for logged-in
        // users, stays visible until the state is finished. The value from the remember block
        // above only matters for the first frame.
        isRefreshing.value = !notificationsState.isFinished() &&
            ImgurApplication.component().imgurAuth().isLoggedIn
        // Branches are checked in order: idle, then finished with success or failure. Any other
        // state, such as loading, draws no content under the indicator.
        when {
            notificationsState.isIdle() -> {
                if (ImgurApplication.component().imgurAuth().isLoggedIn) {
                    // Called directly during composition, so it runs again on each recomposition
                    // for as long as the state stays idle. It depends on getNotifications moving
                    // the state out of idle.
                    onRefresh()
                } else {
                    // For a signed-out user the prompt takes the whole area. After a successful
                    // account choice the callback loads notifications; an unsuccessful choice
                    // leaves the prompt shown.
                    InboxAskToLoginScreen(
                        onSignIn = {
                            AccountUtils.chooseAccount(
                                context,
                                { success: Boolean ->
                                    if (success) onRefresh()
                                },
                                17,
                                OnboardingAnalytics.Source.NOTIFICATIONS
                            )
                        }
                    )
                }
            }

            notificationsState.isFinished() -> {
                if (notificationsState.isSuccess()) {
                    val notifications: List<NotificationsContent>? =
                        notificationsState.successDataSafely

                    // Null and an empty list both fall through to the empty screen, so a
                    // successful load with no items shows the empty message.
                    if (!notifications.isNullOrEmpty()) {
                        NotificationList(
                            contentList = notifications,
                            onNotificationClicked = {
                                val isUnread =
                                    it.data.state != NotificationState.READ
                                if (isUnread) {
                                    // Only unread items reach the view model; read items skip the
                                    // call. Navigation runs either way.
                                    viewModel.markNotificationRead(it.data.id)
                                }
                                onNotificationClicked(context = context, notification = it)
                            },
                            onFetchNextPage = { tab ->
                                viewModel.loadNotificationsPage(tab)
                            },
                            onPromptClose = { viewModel.closePrompt() }
                        )
                    } else {
                        // Passes a title, so InboxEmptyScreen shows its optional title row here.
                        InboxEmptyScreen(
                            R.string.emptystate_notification_title,
                            R.string.emptystate_notification_message2
                        )
                    }
                } else {
                    // On failure, any list loaded earlier is still shown and only a toast reports
                    // the error. The toast is shown once for each failed state.
                    val errorNotifications = notificationsState.successDataSafely
                    if (!errorNotifications.isNullOrEmpty()) {
                        // Keep the already loaded list and only report the failure
                        NotificationList(
                            contentList = errorNotifications,
                            onNotificationClicked = {
                                if (it.data.state != NotificationState.READ) {
                                    // Same tap handling as the success branch, so a notification
                                    // tapped while the error toast is up still gets marked read
                                    // and opens.
                                    viewModel.markNotificationRead(it.data.id)
                                }
                                onNotificationClicked(context = context, notification = it)
                            },
                            onFetchNextPage = { tab ->
                                viewModel.loadNotificationsPage(tab)
                            },
                            onPromptClose = { viewModel.closePrompt() }
                        )
                        LaunchedEffect(notificationsState) {
                            Toast.makeText(
                                context,
                                R.string.notification_load_failed,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        // A failure with nothing loaded fills the area with the error screen; its
                        // tap-to-refresh text calls onRefresh.
                        ErrorScreen(
                            onRetry = onRefresh
                        )
                    }
                }
            }

            else -> {
                // Still loading
            }
        }
    }
}

/**
 * Sign-in prompt. A bottom-anchored illustration fills the height below an 80 dp top gap. The
 * title, message and full-width button are stacked at the top and, being declared later, are drawn
 * over the image. The icon and both texts can be swapped through resource ids.
 */
@Composable
fun InboxAskToLoginScreen(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_inbox_sign_in_unselected,
    @StringRes titleRes: Int = R.string.sign_in_ask_title,
    @StringRes messageRes: Int = R.string.sign_in_ask_message,
    onSignIn: () -> Unit
) {
    Box(
        modifier =
            modifier
                .fillMaxSize()
    ) {
        // FillHeight scales the image to the available height while keeping its aspect ratio, and
        // BottomEnd positions the scaled image inside its bounds.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(top = 80.dp)
                .fillMaxHeight(),
            alignment = Alignment.BottomEnd,
            contentScale = ContentScale.FillHeight
        )
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = 32.dp, end = 32.dp, top = 34.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // Title composable
            Row {
                Text(
                    text = stringResource(titleRes),
                    style = MaterialTheme.typography.headlineSmall.copy(
                        color = Color.Black
                    ),
                    textAlign = TextAlign.Start
                )
            }

            // Message composable
            Row(
                modifier = Modifier.padding(top = SPACE_BETWEEN_TEXT_DP.dp)
            ) {
                Text(
                    text = stringResource(messageRes),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Color.Black
                    ),
                    textAlign = TextAlign.Start
                )
            }

            // Button composable
            Row(
                modifier = Modifier.padding(top = SPACE_BETWEEN_TEXT_DP.dp)
            ) {
                // The button label is fixed and does not follow titleRes or messageRes.
                ImgurButton(
                    buttonText = stringResource(R.string.action_sign_up_in),
                    modifier = Modifier.fillMaxWidth(),
                    onClickListener = onSignIn
                )
            }
        }
    }
}

/**
 * Empty-state column with an illustration, an optional title row shown only when titleRes is
 * non-null, and a message. Every text row sits SPACE_BETWEEN_TEXT_DP below the row before it.
 */
@Composable
fun InboxEmptyScreen(
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int
) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(ERROR_EMPTY_PADDING_DP.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Image composable
            Row {
                Image(
                    painter = painterResource(R.drawable.ic_error_state),
                    contentDescription = null
                )
            }
            // Title composable
            if (titleRes != null) {
                Row(
                    modifier = Modifier.padding(top = SPACE_BETWEEN_TEXT_DP.dp)
                ) {
                    Text(
                        text = stringResource(titleRes),
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = Color.Black
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Message composable
            Row(
                modifier = Modifier.padding(top = SPACE_BETWEEN_TEXT_DP.dp)
            ) {
                Text(
                    text = stringResource(messageRes),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Color.Black
                    ),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Error layout for a failed load with no data. Only the tap-to-refresh text reacts to touch.
 */
@Composable
private fun ErrorScreen(onRetry: () -> Unit) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    horizontal = ERROR_EMPTY_PADDING_DP.dp,
                    vertical = ERROR_EMPTY_PADDING_DP.dp
                )
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Image composable
            Row {
                Image(
                    painter = painterResource(R.drawable.loading_error_1),
                    contentDescription = null
                )
            }
            Row(
                modifier = Modifier.padding(top = SPACE_BETWEEN_TEXT_DP.dp)
            ) {
                Text(
                    text = stringResource(R.string.error_loader_title),
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = Color.Black
                    ),
                    textAlign = TextAlign.Center
                )
            }
            Row(
                modifier = Modifier.padding(top = 12.dp)
            ) {
                // Padding is applied before clickable, so the 4 dp ring lies outside the clickable
                // area.
                Text(
                    text = stringResource(R.string.tap_to_refresh_action),
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = colorResource(2131100036)
                    ),
                    modifier = Modifier
                        .padding(4.dp)
                        .clickable { onRetry() },
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Preview only: renders the prompt with its default icon and strings inside the app theme, using
 * an empty sign-in lambda.
 */
@Composable
@Preview
fun PreviewAskToLoginView() {
    ImgurTheme {
        InboxAskToLoginScreen {
        }
    }
}

/**
 * Button that fills with the theme's primary color and shows a black label. The copy keeps the
 * other default button colors and replaces only the container color. Callers must always pass a
 * modifier, since it has no default.
 */
@Composable
fun ImgurButton(
    buttonText: String,
    modifier: Modifier,
    onClickListener: () -> Unit
) {
    Button(
        onClick = onClickListener,
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = MaterialTheme.colorScheme.primary
        )
    ) {
        Text(
            text = buttonText,
            style = MaterialTheme.typography.labelLarge.copy(
                color = Color.Black
            ),
            modifier = Modifier.padding(vertical = 4.dp),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Starts the intent with the given options bundle. A null intent, which onNotificationClicked can
 * pass when neither branch yields one, returns without starting anything.
 */
fun startActivityWithOptions(
    context: Context,
    intent: Intent?,
    options: Bundle?
) {
    // The log call comes before the null check, so it is written even when nothing is started.
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V")
    if (intent == null) return
    context.startActivity(intent, options)
}

/**
 * Runs on each tap after the read check. It records the tap with two trackers, then navigates only
 * when the notification has an action link; without one the tap is tracked but nothing opens.
 */
private fun onNotificationClicked(
    context: Context,
    notification: Notification
) {
    NotificationAnalytics.trackUserOpenedNotifListNotification(notification.data.type.value)

    // Resolved from Koin on every click rather than passed in, so the call throws if no
    // RmaDisplayManager definition is registered.
    val rmaDisplayManager: RmaDisplayManager = get(RmaDisplayManager::class.java)

    rmaDisplayManager.trackNotificationClicked(notification.data.type.value)

    notification.data.actionLink?.replace("imgur://", "imgur-internal://")?.let { link ->
        val updatedLink = if (NotificationType.TROPHY.equals(notification.data.type)) {
            String.format(FORMAT_REDIRECT_PROFILE_TROPHY, link)
        } else {
            link
        }
        val uri = Uri.parse(updatedLink)

        val intent: Intent? = when (notification.data.type) {
            NotificationType.COMMENT_MENTION,
            NotificationType.COMMENT_REPLY -> {
                // For a link whose path is /gallery/abc/comment/123, the segments are [gallery,
                // abc, comment, 123], which gives item abc and comment 123.
                val pathSegments = uri.pathSegments
                // With fewer than four segments both ids can't be read, so the link falls back to
                // the general URL router.
                if (pathSegments.size >= 4) {
                    // Comment mention or reply: segment 1 is the gallery item id, segment 3 the comment id
                    val commentExtras = Bundle().apply {
                        putString("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", pathSegments[1])
                        putBoolean("com.fenbelio.mobile.DEEPLINK_STREAM", false)
                        putString("com.fenbelio.mobile.COMMENT_ID", pathSegments[3])
                        putBoolean("com.fenbelio.mobile.SCROLL_TO_COMMENTS", true)
                    }
                    // Opens the feed activity directly with these extras instead of routing the
                    // URI.
                    Intent(context, GridAndFeedNavActivity::class.java).apply {
                        putExtras(commentExtras)
                    }
                } else {
                    UrlRouter.getIntent(context, uri)
                }
            }

            else -> {
                UrlRouter.getIntent(context, uri)
            }
        }?.apply {
            // Added to every non-null intent from any branch, so the opened screen sees the
            // notification origin. A null intent skips this through the safe call.
            putExtra("com.fenbelio.mobile.EXTRA_DETAIL_ORIGIN", Location.NOTIFICATION.value)
        }

        // Enters with the zoom animation and holds the current screen. The bundle is built even
        // when the intent is null, and is then unused.
        val options = ActivityOptionsCompat.makeCustomAnimation(
            context,
            R.anim.zoom_enter,
            R.anim.hold_instant
        )
        startActivityWithOptions(context, intent, options.toBundle())
    }
}
