/*
 * Renders the notifications feed as a lazy list of mixed content: plain notification rows, trophy
 * rows, section titles and a prompt asking the user to enable system notifications.
 * NotificationList walks the content list and picks a row composable for each item type. It also
 * gives each row a Glide thumbnail request from a shared preloading helper, so a small image can
 * show before the full one. Rows share helpers for the unread test, the relative date text and the
 * type icon. NotificationList also reports the first view to analytics, asks for the next page
 * when the end is reached, and closes the prompt once notifications are enabled after the user
 * returns from system settings.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.text.format.DateUtils
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.rememberGlidePreloadingData
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.signature.ObjectKey
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.theme.ProximaNova
import com.fenbelio.mobile.destinations.notification.data.model.NotificationModel
import com.fenbelio.mobile.destinations.notification.data.model.NotificationState
import com.fenbelio.mobile.destinations.notification.data.model.NotificationType
import com.fenbelio.mobile.destinations.notification.presentation.EnableNotificationPrompt as EnableNotificationPromptContent
import com.fenbelio.mobile.destinations.notification.presentation.Grouping
import com.fenbelio.mobile.destinations.notification.presentation.Notification
import com.fenbelio.mobile.destinations.notification.presentation.NotificationsContent
import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker
import com.fenbelio.mobile.engine.analytics.NotificationAnalytics
import com.safedk.android.utils.Logger
import org.koin.compose.koinInject
import java.util.concurrent.TimeUnit

/**
 * Width in dp of trophy thumbnails, larger than the 80 dp used for plain notification rows.
 */
private const val TROPHY_THUMBNAIL_SIZE = 100
/**
 * Width and height passed to Glide as the preload size for every list item's thumbnail request.
 */
private const val THUMBNAIL_DIMENSION = 60
private const val NOTIFICATION_THUMBNAIL_SIZE = 80
private const val ICON_SIZE_DP = 32
private const val SMALL_CORNER_RADIUS = 6
private const val SPACE_BETWEEN_ITEMS_DP = 10
private const val ITEMS_HORIZONTAL_MARGIN_DP = 10
private const val TEXT_SPACE_DP = 6
private const val DOT_SIZE_DP = 6
/**
 * Unread window: an unread notification gets the dot and highlight only while its update time is
 * under 72 hours (259,200 seconds) before now.
 */
private const val THREE_DAYS_IN_HOURS = 72L
/**
 * Banner shown in the list when notifications are off. The close icon calls onClick, and the
 * Enable button opens the app's notification settings screen. Nothing here closes the banner after
 * enabling; NotificationList does that when the screen resumes.
 */
@Composable
private fun EnableNotificationPrompt(
    modifier: Modifier, onClick: () -> Unit
) {
    // Captured during composition because the button's click lambda needs a Context to start the
    // settings activity and to read the package name.
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.brandDark))
            .padding(vertical = TEXT_SPACE_DP.dp)
    ) {
        // Close icon pinned to the right edge; its click only forwards to onClick, leaving removal
        // of the banner to the caller.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            Image(
                ImageVector.vectorResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .height(ICON_SIZE_DP.dp)
                    .clickable(
                        onClick = { onClick() }
                    ))
        }
        Text(
            text = stringResource(id = R.string.pls_allow_notifications_title),
            style = MaterialTheme.typography.titleLarge.copy(color = Color.White),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(TEXT_SPACE_DP.dp))
        Text(
            text = stringResource(id = R.string.pls_allow_notifications_message),
            style = MaterialTheme.typography.bodyMedium.copy(color = Color.White),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = ITEMS_HORIZONTAL_MARGIN_DP.dp,
                    vertical = TEXT_SPACE_DP.dp
                ),
            textAlign = TextAlign.Center
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TEXT_SPACE_DP.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // Opens the per-app notification settings for this package. FLAG_ACTIVITY_NEW_TASK
            // lets startActivity work even when the context is not an Activity.
            Button(
                onClick = {
                    startActivitySafely(
                        context,
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    )
                },
                colors = ButtonDefaults.buttonColors().copy(containerColor = MaterialTheme.colorScheme.primary),
                shape = MaterialTheme.shapes.large
            ) {
                Text(text = stringResource(id = R.string.buttontextenable))
            }
        }
    }
}

/**
 * Section header text for a Grouping item, padded to line up with the 12 dp start padding of the
 * notification rows.
 */
@Composable
private fun GroupingTitle(title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 10.dp, top = DOT_SIZE_DP.dp)
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium.copy(color = Color.White),
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Row for a notification without a trophy: a thumbnail with a type icon on its lower right corner,
 * and the title and relative date stacked beside it. Unread recent items get a dot at the start
 * and a light rounded background.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun NotificationItem(
    notification: Notification,
    preloadRequestBuilder: RequestBuilder<Drawable>,
    onClick: (Notification) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        // One timestamp for the whole row, so the unread test and the date text agree even if the
        // clock moves during composition.
        val now = System.currentTimeMillis()
        // Mark for unread notifications
        if (hasToAddUnreadMark((notification.data), now)) {
            UnreadDotMark()
        }
        // Notification content
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 10.dp)
                .clickable(onClick = { onClick(notification) })
                .background(
                    if (hasToAddUnreadMark((notification.data), now))
                        colorResource(R.color.brandLight)
                    else
                        Color.Transparent,
                    MaterialTheme.shapes.small
                )
        ) {
            // References used by constrainAs below: the icon is laid over the thumbnail corner,
            // and the title and date are chained in the column to the thumbnail's right.
            val (thumbnail, icon, title, date) = createRefs()
            // Thumbnail
            GlideImage(
                model = notification.data.thumbnailLink,
                contentDescription = null,
                modifier = Modifier
                    .width(NOTIFICATION_THUMBNAIL_SIZE.dp)
                    .padding(horizontal = SMALL_CORNER_RADIUS.dp, vertical = SPACE_BETWEEN_ITEMS_DP.dp)
                    .clip(MaterialTheme.shapes.small)
                    .constrainAs(thumbnail) {
                        // The thumbnail is anchored top-left. The full request uses the preloaded
                        // small request as its thumbnail. The signature ties the cached image to
                        // thumbnailLink, so a changed link loads a new image rather than a cached
                        // one.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    },
                requestBuilderTransform = {
                    it.thumbnail(preloadRequestBuilder).signature(signature(notification))
                },
            )
            // Type icon
            getNotificationIcon(notification.data.type)?.let { iconId ->
                Image(
                    painter = painterResource(id = iconId),
                    contentDescription = null,
                    modifier = Modifier
                        .height(ICON_SIZE_DP.dp)
                        .padding(
                            vertical = 4.dp
                        )
                        .constrainAs(icon) {
                            // The icon's end and bottom match the thumbnail's, so it overlays the
                            // thumbnail's lower-right corner instead of taking its own space.
                            end.linkTo(thumbnail.end)
                            bottom.linkTo(thumbnail.bottom)
                        }
                )
            }
            // Notification title
            NotificationTitle(
                model = notification.data,
                modifier = Modifier
                    .padding(
                        start = DOT_SIZE_DP.dp,
                        end = DOT_SIZE_DP.dp,
                        top = DOT_SIZE_DP.dp
                    )
                    .constrainAs(title) {
                        // The title sits right of the thumbnail and, together with the date, forms
                        // the packed vertical chain created at the end of this block.
                        start.linkTo(thumbnail.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(date.top)
                    }
            )
            // Date
            Text(
                text = formatRelativeTimeSpan(
                    TimeUnit.SECONDS.toMillis(notification.data.updatedAtInSeconds),
                    now
                ),
                modifier = Modifier
                    .padding(
                        start = TEXT_SPACE_DP.dp,
                        top = 4.dp,
                        end = TEXT_SPACE_DP.dp,
                        bottom = TEXT_SPACE_DP.dp
                    )
                    .constrainAs(date) {
                        start.linkTo(thumbnail.end)
                        top.linkTo(title.bottom)
                        bottom.linkTo(parent.bottom)
                    },
                style = MaterialTheme.typography.bodyMedium.copy(color = colorResource(id = R.color.medGrey)),
                textAlign = TextAlign.Start
            )
            // The packed chain keeps title and date together and centred vertically between the
            // parent's top and bottom instead of spreading them apart.
            createVerticalChain(title, date, chainStyle = ChainStyle.Packed)
        }
    }
}

/**
 * Public entry point for the feed. contentList needs a unique key per item, since LazyColumn
 * rejects duplicate keys. onFetchNextPage receives the page token of the last Notification in the
 * list. onPromptClose is called when the prompt is dismissed by its close icon or is found
 * unnecessary on resume.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun NotificationList(
    contentList: List<NotificationsContent>,
    onNotificationClicked: (Notification) -> Unit,
    onFetchNextPage: (String) -> Unit,
    onPromptClose: () -> Unit,
    analyticsTracker: DataAnalyticsTracker = koinInject<DataAnalyticsTracker>()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Lifecycle state held as Compose state, so the resume effect below restarts each time the
    // screen changes state, for example after coming back from the system settings screen.
    val lifecycleState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()

    // Set while the enable prompt item is composed, so the resume check knows a prompt is on
    // screen; cleared when the prompt is closed. Both flags live only as long as this composable
    // stays in the composition.
    var enablePromptDisplayed by remember { mutableStateOf(false) }
    // Guards the one-time screen-view analytics event below; it is not tied to the enable prompt.
    var promptShown by remember { mutableStateOf(false) }

    // Builds one Glide request per content item at the preload size. Entries are indexed like
    // contentList, so the row at index i can reuse entry i as its thumbnail request.
    val preloadingData = rememberGlidePreloadingData(
        data = contentList,
        preloadImageSize = Size(THUMBNAIL_DIMENSION.toFloat(), THUMBNAIL_DIMENSION.toFloat())
    ) { item, requestBuilder ->
        if (item is Notification) {
            // Uses the same signature as the row's full request, so both are cached under the
            // thumbnailLink key.
            requestBuilder.load(item.data.thumbnailLink).signature(signature(item))
        } else {
            // Non-notification items load a local drawable
            requestBuilder.load(2131231748)
        }
    }

    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(SPACE_BETWEEN_ITEMS_DP.dp)
    ) {
        itemsIndexed(
            items = contentList,
            key = { _, item -> item.key }
        ) { index, item ->
            val (_, preloadRequestBuilder) = preloadingData[index]
            // Notifications with a trophyName get the larger trophy layout; all other
            // notifications use the standard row. Items matching none of the three types render
            // nothing.
            if (item is Notification) {
                if (item.data.trophyName != null) {
                    TrophyItem(
                        notification = item,
                        preloadRequestBuilder = preloadRequestBuilder,
                        onClick = onNotificationClicked
                    )
                } else {
                    NotificationItem(
                        notification = item,
                        preloadRequestBuilder = preloadRequestBuilder,
                        onClick = onNotificationClicked
                    )
                }
            } else if (item is EnableNotificationPromptContent) {
                // Written during composition each time the prompt item is composed, so the resume
                // effect sees the prompt as on screen.
                enablePromptDisplayed = true
                // Closing through the icon clears the flag first, so a later resume does not call
                // onPromptClose a second time for the same prompt.
                EnableNotificationPrompt(modifier = Modifier) {
                    enablePromptDisplayed = false
                    onPromptClose()
                }
            } else if (item is Grouping) {
                GroupingTitle(title = item.name)
            }
        }
    }
    // Runs on the first composition only. It reads unseenNotificationCount from the first
    // Notification in the list and sends it to analytics. The count is 0 when the list holds no
    // Notification, for example when it is empty or holds only prompt and grouping items.
    if (!promptShown) {
        val unseenCount = contentList.filterIsInstance<Notification>().firstOrNull()
            ?.data?.unseenNotificationCount ?: 0
        NotificationAnalytics.trackUserViewedNotificationScreen(unseenCount)
        promptShown = true
    }

    // Restarts whenever canScrollForward changes. Once the list can no longer scroll forward, its
    // end is visible, and the last Notification's pageToken is passed to onFetchNextPage; a null
    // token sends no request. This also fires on first show when the whole list fits on screen.
    LaunchedEffect(listState.canScrollForward) {
        if (! listState.canScrollForward) {
            val lastNotificationPageToken = contentList.filterIsInstance<Notification>().lastOrNull()?.data?.pageToken
            lastNotificationPageToken?.let {
                onFetchNextPage(it)
            }
        }
    }

    // Handles the screen resuming while the prompt is visible and the system now reports
    // notifications enabled, typically after the user enabled them through the prompt's settings
    // button. In that case the status is reported and the prompt is closed through onPromptClose.
    // If notifications are still off, the prompt stays.
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.State.RESUMED
            && enablePromptDisplayed
            && NotificationManagerCompat.from(context).areNotificationsEnabled()
        ) {
            analyticsTracker.setNotificationStatus(true)
            enablePromptDisplayed = false
            onPromptClose()
        }
    }
}

@Composable
private fun NotificationTitle(model: NotificationModel, modifier: Modifier) {
    val fontFamily = ProximaNova

    val spanStyle = SpanStyle(
        color = Color.White,
        fontFamily = fontFamily
    )
    val annotatedString = buildAnnotatedString {
        append(model.title)
        model.annotations?.apply {
            mentionAnnotation?.forEach {
                addStyle(spanStyle, it.indices[0], it.indices[it.indices.lastIndex])
            }
            hashTagAnnotation?.forEach {
                addStyle(spanStyle, it.indices[0], it.indices[it.indices.lastIndex])
            }
        }
    }
    Text(
        text = annotatedString,
        modifier = modifier,
        style = MaterialTheme.typography.titleSmall.copy(
            color = colorResource(R.color.medGrey),
            fontWeight = FontWeight.Bold
        ),
        textAlign = TextAlign.Start
    )

}

/**
 * Row for a notification that carries a trophy name: a larger thumbnail, with the trophy name,
 * title and date stacked in a packed chain beside it. Unread recent items get the dot and a
 * full-width rounded background that spans from the top of the name to the bottom of the date.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun TrophyItem(
    notification: Notification,
    preloadRequestBuilder: RequestBuilder<Drawable>,
    onClick: (Notification) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        // One timestamp shared by both unread checks and the date text, so they cannot disagree
        // within one composition.
        val now = System.currentTimeMillis()
        // Mark for unread notifications
        if (hasToAddUnreadMark((notification.data), now)) {
            UnreadDotMark()
        }
        // Notification content
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 10.dp)
                .clickable(onClick = { onClick(notification) })
        ) {
            val (unreadBackground, thumbnail, name, title, date) = createRefs()
            // Background for unread notifications
            if (hasToAddUnreadMark((notification.data), now)) {
                // Composed first so it is drawn beneath the thumbnail and texts. Its height
                // stretches between the name's top and the date's bottom through
                // fillToConstraints.
                UnreadTrophyBg(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(unreadBackground) {
                            top.linkTo(name.top)
                            bottom.linkTo(date.bottom)
                            height = Dimension.fillToConstraints
                        }
                )
            }
            // Thumbnail
            GlideImage(
                model = notification.data.thumbnailLink,
                contentDescription = null,
                modifier = Modifier
                    .width(TROPHY_THUMBNAIL_SIZE.dp)
                    .padding(horizontal = SMALL_CORNER_RADIUS.dp)
                    .clip(MaterialTheme.shapes.small)
                    .constrainAs(thumbnail) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    },
                requestBuilderTransform = {
                    it.thumbnail(preloadRequestBuilder).signature(signature(notification))
                },
            )
            // NotificationList uses this row only when trophyName is non-null, so the name text is
            // present for the chain and the background to anchor to.
            notification.data.trophyName?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(
                            start = TEXT_SPACE_DP.dp,
                            end = TEXT_SPACE_DP.dp,
                            top = TEXT_SPACE_DP.dp
                        )
                        .constrainAs(name) {
                            start.linkTo(thumbnail.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(date.top)
                        },
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.Start
                )
            }
            // The title is rendered as plain text through toString(), so the mention and hashtag
            // styling of NotificationTitle is not applied in trophy rows.
            Text(
                text = notification.data.title.toString(),
                modifier = Modifier
                    .padding(
                        start = TEXT_SPACE_DP.dp,
                        end = TEXT_SPACE_DP.dp,
                        top = 4.dp
                    )
                    .constrainAs(title) {
                        start.linkTo(thumbnail.end)
                        top.linkTo(name.bottom)
                        bottom.linkTo(date.top)
                    },
                style = MaterialTheme.typography.titleSmall.copy(
                    color = colorResource(R.color.medGrey),
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Start
            )
            // Date
            Text(
                text = formatRelativeTimeSpan(
                    TimeUnit.SECONDS.toMillis(notification.data.updatedAtInSeconds),
                    now
                ),
                modifier = Modifier
                    .padding(
                        start = TEXT_SPACE_DP.dp,
                        top = 4.dp,
                        end = TEXT_SPACE_DP.dp,
                        bottom = TEXT_SPACE_DP.dp
                    )
                    .constrainAs(date) {
                        start.linkTo(thumbnail.end)
                        top.linkTo(title.bottom)
                        bottom.linkTo(parent.bottom)
                    },
                style = MaterialTheme.typography.bodyMedium.copy(color = colorResource(id = R.color.medGrey)),
                textAlign = TextAlign.Start
            )
            // The packed chain keeps name, title and date grouped and vertically centred beside
            // the thumbnail.
            createVerticalChain(name, title, date, chainStyle = ChainStyle.Packed)
        }
    }
}

/**
 * Small magenta circle at the row's start marking an unread item. The radius is half the canvas
 * width, so the circle fills the 6 dp square.
 */
@Composable
private fun UnreadDotMark() {
    val color = colorResource(id = R.color.magentaGlow)

    Canvas(
        modifier = Modifier
            .size(DOT_SIZE_DP.dp)
            .fillMaxHeight()
    ) {
        drawCircle(
            color = color,
            radius = size.width / 2
        )
    }
}

/**
 * Rounded rectangle fill behind an unread trophy row, sized by the modifier passed in. The corner
 * radius is 6 dp converted to pixels for the current density.
 */
@Composable
private fun UnreadTrophyBg(modifier: Modifier) {
    val color = colorResource(id = R.color.brandLight)
    Canvas(modifier = modifier) {
        val cornerRadius = DOT_SIZE_DP.dp.toPx()
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(cornerRadius, cornerRadius),
        )

    }
}

/**
 * Turns a timestamp into relative text, picking the DateUtils resolution by how far apart the two
 * times are. Under a week, seconds resolution gives the finest unit, so a time 3 hours back reads
 * "3 hours ago". From 7 to under 30 days, week resolution gives whole weeks, so 10 days reads "1
 * week ago". At 30 days or more, day resolution makes DateUtils print a date instead of a count. A
 * future timestamp gives a negative difference and takes the first branch.
 */
private fun formatRelativeTimeSpan(
    timestampMillis: Long,
    currentTimeMillis: Long,
): String {
    var finalText: String
    val difference = currentTimeMillis - timestampMillis
    finalText = when {
        difference < DateUtils.WEEK_IN_MILLIS -> {
            // Less than a week apart, show the number of days or hours
            DateUtils.getRelativeTimeSpanString(
                timestampMillis,
                currentTimeMillis,
                DateUtils.SECOND_IN_MILLIS
            ).toString()
        }

        // A month is taken as a fixed 30 days, so a 31-day gap already falls to the date branch.
        difference < TimeUnit.DAYS.toMillis(30) -> {
            // Between a week and a month apart, show the number of weeks
            DateUtils.getRelativeTimeSpanString(
                timestampMillis,
                currentTimeMillis,
                DateUtils.WEEK_IN_MILLIS
            ).toString()
        }

        else -> {
            // More than a month apart, use day resolution
            DateUtils.getRelativeTimeSpanString(
                timestampMillis,
                currentTimeMillis,
                DateUtils.DAY_IN_MILLIS
            ).toString()
        }
    }
    return finalText
}

/**
 * Maps a type to its small overlay icon. The else branch gives ic_chat, so every type gets an icon
 * even though the return type allows null.
 */
@DrawableRes
private fun getNotificationIcon(notificationType: NotificationType): Int? {
    val iconId: Int? = when (notificationType) {
        NotificationType.POST_COMMENT -> R.drawable.ic_comment
        NotificationType.POST_POINTS, NotificationType.COMMENT_POINTS, NotificationType.POST_HIT_MOST_VIRAL -> R.drawable.ic_star
        NotificationType.COMMENT_REPLY -> R.drawable.ic_reply
        else -> R.drawable.ic_chat
    }
    return iconId
}

/**
 * True only for notifications not in READ state whose update time is less than 72 hours before
 * now. For example, an unread item updated 50 hours ago gives 180,000 < 259,200, so the mark
 * shows; at 80 hours (288,000) it does not. A future updatedAtInSeconds makes the difference
 * negative and also passes the time test.
 */
private fun hasToAddUnreadMark(
    notification: NotificationModel,
    nowInMillis: Long
): Boolean {
    val differenceInSeconds =
        TimeUnit.MILLISECONDS.toSeconds(nowInMillis) - notification.updatedAtInSeconds

    return notification.state != NotificationState.READ &&
            differenceInSeconds < TimeUnit.HOURS.toSeconds(THREE_DAYS_IN_HOURS)
}


/**
 * Starts the given intent from context; a null intent launches nothing.
 */
fun startActivitySafely(context: Context, intent: Intent?) {
    // Writes a fixed debug line through Logger before any launch, whether or not the intent is
    // null.
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
    intent?.let {
        context.startActivity(it)
    }
}

/**
 * Glide cache signature built from thumbnailLink and shared by the preload and full requests so
 * their cache keys match. thumbnailLink must be non-null here, because !! throws otherwise.
 */
private fun signature(notification: Notification) = ObjectKey(notification.data.thumbnailLink!!)
