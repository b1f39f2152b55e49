/*
 * Draws one row of a lazy notification list, chosen by index from the item's type: a grouping
 * header, a notification row, or the enable-notifications prompt. A notification row reads its
 * data and image chunk from the preloading data at the same index. It shows at reduced opacity
 * once read, and trophy notifications use their own layout. The prompt branch marks a shared ref
 * as displayed and passes that ref, with the close callback, to the dismiss action.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.fenbelio.mobile.destinations.notification.data.model.NotificationState
import com.fenbelio.mobile.destinations.notification.data.model.NotificationType
import com.fenbelio.mobile.destinations.notification.presentation.EnableNotificationPrompt
import com.fenbelio.mobile.destinations.notification.presentation.Grouping
import com.fenbelio.mobile.destinations.notification.presentation.Notification
import com.fenbelio.mobile.destinations.notification.presentation.NotificationsContent
import kotlin.jvm.internal.Ref
import preload.PreloadingData

/**
 * The same ref object is shared with the caller, so writes made here are visible there without any
 * recomposition.
 */
class NotificationListItem(
    private val items: List<NotificationsContent>,
    private val preloadingData: PreloadingData<NotificationsContent>,
    private val onNotificationClicked: (Notification) -> Unit,
    private val enablePromptDisplayed: Ref.BooleanRef,
    private val onPromptClose: () -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must be within items; a value out of range throws before anything is drawn.
        when (val item = items[index]) {
            is Grouping ->
                GroupingTitle(
                    title = item.name,
                )
            is Notification -> {
                // The row is drawn from the preloaded entry rather than from item, so the
                // preloading data must line up with items index for index.
                val (preloadedItem, chunk) = preloadingData.get(index)
                // If the preloaded entry at this index is not a Notification, this cast throws
                // ClassCastException.
                val notification = preloadedItem as Notification
                val notificationType = notification.data.type
                // Example: a READ notification is drawn at alpha 0.5, and every other state is
                // drawn at 1 (fully opaque).
                val readNotificationAlpha = if (notification.data.state == NotificationState.READ) 0.5f else 1f
                when (notificationType) {
                    NotificationType.TROPHY ->
                        TrophyItem(
                            item = notification,
                            preloadImages = chunk,
                            onNotificationClicked = onNotificationClicked,
                            modifier =
                                with(scope) {
                                    // animateItem is available only inside LazyItemScope, which is
                                    // why the modifier is built within the passed scope; width and
                                    // alpha come first in the chain.
                                    Modifier.fillParentMaxWidth().alpha(readNotificationAlpha).animateItem()
                                },
                        )
                    else ->
                        NotificationItem(
                            item = notification,
                            preloadImages = chunk,
                            onNotificationClicked = onNotificationClicked,
                            modifier =
                                with(scope) {
                                    Modifier.fillParentMaxWidth().alpha(readNotificationAlpha).animateItem()
                                },
                        )
                }
            }
            is EnableNotificationPrompt -> {
                // Set during composition each time the prompt row is composed; as a plain ref and
                // not Compose state, the write triggers no recomposition.
                enablePromptDisplayed.element = true
                EnableNotificationPrompt(
                    modifier =
                        with(scope) {
                            // Unlike notification rows, the prompt gets no width fill and no
                            // fading, only the item animation.
                            Modifier.animateItem()
                        },
                    onCloseClicked = EnablePromptDismissAction(enablePromptDisplayed, onPromptClose),
                )
            }
        }
    }
}
