package com.fenbelio.mobile.notifications

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.destinations.notification.data.repository.NotificationsRepository
import com.fenbelio.mobile.util.ImgurSharedPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * The counts behind the notifications dot of the bottom bar: unseen notifications, from the
 * notification history or a push's badge, and unread chat messages, as the chat client reports
 * them. Each new count is handed out once to the bar that collects it.
 */
class NotificationsCountDelegate : KoinComponent {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val notificationCount = MutableStateFlow(ConsumableData<Int>())
    private val messageCount = MutableStateFlow(ConsumableData<Int>())

    /** The unread count that the chat client reported last. */
    private var lastMessageCount = 0

    val notificationCountStateFlow: StateFlow<ConsumableData<Int>> = notificationCount.asStateFlow()
    val messageCountStateFlow: StateFlow<ConsumableData<Int>> = messageCount.asStateFlow()

    /**
     * Reads the unseen count of the signed-in user's notification history; a failed request
     * leaves the last count in place.
     */
    fun fetchNotifications() {
        if (!ImgurApplication.component().imgurAuth().isLoggedIn) {
            return
        }
        scope.launch {
            get<NotificationsRepository>().getNotifications()
                .onSuccess { history -> sendNotificationCount(history.unseenNotifications) }
                .onFailure { Timber.e(it, "Error fetching the notification count") }
        }
    }

    /** Hands out again the unread count that the chat client reported last. */
    fun fetchMessageCount() {
        messageCount.value = ConsumableData(lastMessageCount)
    }

    fun sendNotificationCount(count: Int) {
        ImgurSharedPrefs.getDefaultPrefs().edit().putInt(PREF_COUNT, count).apply()
        notificationCount.value = ConsumableData(count)
    }

    fun sendMessageCount(count: Int) {
        lastMessageCount = count
        messageCount.value = ConsumableData(count)
    }

    private companion object {
        /** The stored notification count, which opening the notifications screen resets. */
        const val PREF_COUNT = "com.fenbelio.mobile.PREF_COUNT"
    }
}
