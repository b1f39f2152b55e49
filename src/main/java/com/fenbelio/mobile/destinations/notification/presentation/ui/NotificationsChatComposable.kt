/*
 * Builds an inbox screen with a notifications tab and a chat tab, shown as pages of a horizontal
 * pager under a gradient header row. The pager state drives everything: the header reads its
 * current page to highlight a tab and to pick the overflow menu, and a tab click animates the
 * pager to that index. The overflow button appears only for logged-in users and opens a bottom
 * card menu whose items call the notifications or chat view model, open a web view, or navigate.
 * Pages are matched to content by ScreenTabs ordinals, so tab order follows the enum's declaration
 * order.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import android.content.DialogInterface
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.fenbelio.mobile.common.ui.view.bottomcard.BottomCardMenuDialog
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.destinations.messaging.presentation.ui.ChatScreen
import com.fenbelio.mobile.destinations.messaging.presentation.viewmodel.ChatViewModel
import com.fenbelio.mobile.destinations.messaging.usersearch.presentation.UserSearchViewModel
import com.fenbelio.mobile.destinations.notification.presentation.viewmodel.NotificationsViewModel
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Three-stop gradient painted top to bottom behind the tab header; unlike the content brush below,
 * it is not private.
 */
@Suppress("ktlint")
val NOTIF_CHAT_HEADER_BACKGROUND = Brush.verticalGradient(
    listOf(
        Color(0xFF1F7099),
        Color(0xFF289EA9),
        Color(0xFF12A45F)
    )
)
/**
 * Gradient running left to right behind the pager content area.
 */
@Suppress("ktlint")
private val NOTIF_CHAT_CONTENT_BACKGROUND = Brush.horizontalGradient(
    listOf(
        Color(0xFF181544),
        Color(0xFF16153A),
        Color(0xFF10161F)
    )
)

/**
 * Handles all the notifications and chat
 */
@Composable
fun NotificationsChatScreen(
    modifier: Modifier = Modifier,
    initialTab: Int,
    notificationsViewModel: NotificationsViewModel,
    chatsViewModel: ChatViewModel,
    userSearchViewModel: UserSearchViewModel,
    system: NavSystem = koinInject()
) {

    // This one context serves string lookups, both dialog kinds and the activity check before
    // opening the web view.
    val context = LocalContext.current

    // Page count equals the number of ScreenTabs entries, and page index i is the entry whose
    // ordinal is i.
    val pages = ScreenTabs.entries
    // initialTab is read only when the state is first created, so a later change to the argument
    // does not move the pager.
    val pagerState = rememberPagerState(initialPage = initialTab) {
        pages.size
    }
    // Click callbacks are not suspending, so this composition-bound scope runs the suspending page
    // animation; it is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Scaffold turns the system bar insets into innerPadding for the column below.
    Scaffold(
        contentWindowInsets = WindowInsets.systemBars
    ) { innerPadding ->
        Column(
            modifier = modifier
                // Need to make sure innerPadding is applied after this.
                .windowInsetsPadding(ScaffoldDefaults.contentWindowInsets)
                // Respects innerPadding
                .padding(innerPadding),
        ) {
            // Titles are built in the same order as pages, so tab index i always opens page i.
            val tabs = pages.map { context.getString(it.title) }
            // Because the selected index comes from the pager, swiping also moves the highlight,
            // and the menu is chosen from the page shown at tap time.
            InboxTabsRow(
                modifier = Modifier.fillMaxWidth(),
                tabs = tabs,
                selectedTabIndex = pagerState.currentPage,
                onTabClick = { index -> coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                onMenuClick = { index ->
                    when (index) {
                        // The notifications menu has a single item, which marks every notification
                        // read with no confirmation.
                        ScreenTabs.NOTIFICATIONS.ordinal -> {
                            // A new dialog is built on every tap and nothing is kept between taps.
                            BottomCardMenuDialog(context)
                                .addItem(
                                    BaseItem(
                                        text = context.getString(R.string.notifications_menu_item_mark_all_read),
                                        leftIconResId = R.drawable.ic_baseline_mark_email_read_24,
                                        onClick = {
                                            notificationsViewModel.markAllNotificationsAsRead()
                                        },
                                    ),
                                )
                                .show()
                        }
                        // The chat menu holds three items in fixed order: new message, mark all
                        // read (confirmed first), blocked users.
                        ScreenTabs.CHAT.ordinal -> {
                            BottomCardMenuDialog(context)
                                .addItem(
                                    BaseItem(
                                        text = context.getString(R.string.chat_menu_new_message),
                                        leftIconResId = R.drawable.ic_baseline_create_24,
                                        rightIconResId = R.drawable.ic_chevron_right,
                                        onClick = {
                                            // Only open the web view while the context belongs to an activity.
                                            if (context.scanForActivity() != null) {
                                                // The target address comes from a string resource
                                                // and is parsed into a Uri here.
                                                val startUri = Uri.parse(ContextCompat.getString(context, R.string.imgur_link_message_rules_and_regulations))
                                                // Only the Uri is passed, not the context found
                                                // above.
                                                WebViewActivity.startWebView(startUri)
                                            }
                                        }
                                    )
                                )
                                .addItem(
                                    BaseItem(
                                        text = context.getString(R.string.notifications_menu_item_mark_all_read),
                                        leftIconResId = R.drawable.ic_baseline_mark_email_read_24,
                                        onClick = {
                                            AlertDialog.Builder(context, R.style.AlertDialog)
                                                .setMessage(R.string.chat_dialog_mark_all_read_message)
                                                .setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int ->
                                                    chatsViewModel.markAllRead()
                                                }
                                                .setNegativeButton(R.string.cancel, null)
                                                .show()
                                        },
                                    ),
                                )
                                .addItem(
                                    BaseItem(
                                        text = context.getString(R.string.blocked_users_menu_item),
                                        leftIconResId = R.drawable.ic_baseline_block_24,
                                        rightIconResId = R.drawable.ic_chevron_right,
                                        onClick = {
                                            system.navigateTo(NavDestination.BLOCKED_USERS_LIST).executeNavRequest()
                                        },
                                    ),
                                )
                                .show()
                        }
                    }
                }
            )

            // The pager fills the space left under the header and can be swiped as well as driven
            // by tab clicks.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .background(NOTIF_CHAT_CONTENT_BACKGROUND)
            ) { page ->
                when (page) {
                    // The when has no else, so a page whose index matches neither ordinal composes
                    // nothing.
                    ScreenTabs.NOTIFICATIONS.ordinal -> NotificationsScreen(notificationsViewModel)
                    // The chat page gets the user search view model too, alongside the chat view
                    // model.
                    ScreenTabs.CHAT.ordinal -> ChatScreen(chatsViewModel, userSearchViewModel)
                }
            }
        }
    }
}

/**
 * Header strip: a tab row packed against an optional overflow button inside a 56dp
 * ConstraintLayout.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun InboxTabsRow(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    selectedTabIndex: Int,
    onTabClick: (Int) -> Unit,
    onMenuClick: (Int) -> Unit,
) {
    // Read from the application component at composition; it decides both whether the menu button
    // exists and the end padding.
    val isUserLoggedIn = ImgurApplication.component().imgurAuth().isLoggedIn

    // Start padding is always one minimum touch size (48dp by default). End padding gets the same
    // only when logged out. When logged in, the menu button takes that space instead, so the tabs
    // stay roughly centered either way.
    ConstraintLayout(
        modifier = modifier
            .background(NOTIF_CHAT_HEADER_BACKGROUND)
            .height(56.dp)
            // Makes sure the TabRow is centered.
            .padding(
                start = LocalMinimumInteractiveComponentSize.current,
                end = if (isUserLoggedIn) 0.dp else LocalMinimumInteractiveComponentSize.current
            )
    ) {
        // menuButton is only attached to a composable when the user is logged in.
        val (tabLayout, menuButton) = createRefs()

        // Transparent container lets the header gradient show through behind the tabs.
        PrimaryTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier.constrainAs(tabLayout) {
                start.linkTo(parent.start)
                // The tab row ends where the menu button starts.
                end.linkTo(menuButton.start)
                top.linkTo(parent.top)
                // With fillToConstraints, the row takes the width between the padded start and the
                // button.
                width = Dimension.fillToConstraints
            },
            containerColor = Color.Transparent,
            indicator = {
                TabRowDefaults.PrimaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(selectedTabIndex),
                    width = Dp.Unspecified,
                    color = Color.White,
                )
            }
        ) {
            // Each title becomes one Tab, and its position is the index reported through
            // onTabClick.
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTabIndex == index,
                    onClick = { onTabClick(index) },
                    text = {
                        Text(
                            title,
                            style = MaterialTheme.typography.titleMedium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    },
                    selectedContentColor = Color.White,
                    unselectedContentColor = Color(0x33FFFFFF)
                )
            }
        }
        // Logged-out users get no overflow menu at all, so no menu action can run for them.
        if (isUserLoggedIn) {
            IconButton(
                onClick = { onMenuClick(selectedTabIndex) },
                modifier = Modifier.constrainAs(menuButton) {
                    // The button is linked between the tab row's end and the parent end, and
                    // centered vertically in the 56dp strip.
                    start.linkTo(tabLayout.end)
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                },
            ) {
                // The content description is a fixed English string, not a string resource.
                Icon(
                    painterResource(R.drawable.ic_baseline_more_vert_24),
                    contentDescription = "More"
                )
            }
        }
        // The packed chain keeps the tab row and button next to each other with no spread gap
        // between them.
        createHorizontalChain(tabLayout, menuButton, chainStyle = ChainStyle.Packed)
    }
}
