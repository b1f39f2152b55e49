/*
 * Holds the notifications screen's list and request state. The private contentList is the working
 * copy of the items. Every operation changes that copy with a use case, then publishes
 * contentList.value as a success or error RequestState in notificationsState. getNotifications
 * replaces the list and re-enables paging, loadNotificationsPage appends to it, and the mark-read
 * methods rewrite it after the server call succeeds. Two atomic flags stop page loads from
 * overlapping, and all work runs on Dispatchers.IO.
 */
package com.fenbelio.mobile.destinations.notification.presentation.viewmodel

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.destinations.notification.domain.FetchNotificationsPageUseCase
import com.fenbelio.mobile.destinations.notification.domain.FetchNotificationsUseCase
import com.fenbelio.mobile.destinations.notification.domain.MarkNotificationReadUseCase
import com.fenbelio.mobile.destinations.notification.domain.MarkNotificationsAsReadUseCase
import com.fenbelio.mobile.destinations.notification.domain.MarkNotificationsAsSeenUseCase
import com.fenbelio.mobile.destinations.notification.domain.OnMarkedAllAsReadUseCase
import com.fenbelio.mobile.destinations.notification.domain.OnNotificationReadUseCase
import com.fenbelio.mobile.destinations.notification.domain.OnNotificationsLoadUseCase
import com.fenbelio.mobile.destinations.notification.domain.OnNotificationsPageLoadUseCase
import com.fenbelio.mobile.destinations.notification.presentation.EnableNotificationPrompt
import com.fenbelio.mobile.destinations.notification.presentation.NotificationsContent
import com.fenbelio.mobile.util.CrashlyticsUtils
import java.time.Instant
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class NotificationsViewModel : BaseViewModel(), KoinComponent {
    /**
     * Goes from idle to loading to success or error. A failed page load sends the error together
     * with the items already shown.
     */
    private val _notificationsState = MutableStateFlow<RequestState<List<NotificationsContent>, String?>>(RequestState.idle())
    val notificationsState = _notificationsState.asStateFlow()

    /**
     * Set to true after mark-all succeeds and to false after it fails. A new ConsumableData is
     * assigned for each outcome.
     */
    private val _markAllAsReadStateFlow = MutableStateFlow(ConsumableData(false))
    val markAllAsReadStateFlow = _markAllAsReadStateFlow.asStateFlow()

    /**
     * Every method reads and changes the list here through update and then publishes
     * contentList.value, so state is never built from a stale local copy.
     */
    private val contentList = MutableStateFlow<List<NotificationsContent>>(listOf())

    /**
     * Resolved from Koin on first use. The On* use cases below are built directly rather than
     * injected.
     */
    private val fetchNotificationsUseCase by lazy { get<FetchNotificationsUseCase>() }
    private val fetchNotificationsPageUseCase by lazy { get<FetchNotificationsPageUseCase>() }
    private val markAllAsReadUseCase by lazy { get<MarkNotificationsAsReadUseCase>() }
    private val markAllAsSeenUseCase by lazy { get<MarkNotificationsAsSeenUseCase>() }
    private val markNotificationReadUseCase by lazy { get<MarkNotificationReadUseCase>() }
    private val onNotificationsLoadUseCase by lazy { OnNotificationsLoadUseCase() }
    private val onNotificationsLoadPageUseCase by lazy { OnNotificationsPageLoadUseCase() }
    private val onMarkedAllAsReadUseCase by lazy { OnMarkedAllAsReadUseCase() }
    private val onNotificationReadUseCase by lazy { OnNotificationReadUseCase() }
    private val sharedPrefs: SharedPreferences by lazy { get() }

    /**
     * Cleared when a page comes back empty. Only getNotifications sets it back to true.
     */
    private val hasMoreNotifications = AtomicBoolean(true)

    /**
     * Claimed with compareAndSet so only one page request runs at a time. Each exit path of
     * loadNotificationsPage (null token, success, failure) must clear it, or paging stops for
     * good.
     */
    private val isPageLoading = AtomicBoolean(false)

    fun closePrompt() {
        viewModelScope.launch(Dispatchers.IO) {
            // Stores the dismissal time in epoch seconds. The edit block applies the change when
            // it ends.
            sharedPrefs.edit {
                putLong(
                    "com.fenbelio.mobile.ENABLE_NOTIFICATIONS_PROMPT_DISMISS_TIME",
                    Instant.now().getEpochSecond()
                )
            }

            // Drops prompt entries from the local list so the UI updates without another fetch.
            contentList.update { current -> current.filterNot { it is EnableNotificationPrompt } }
            _notificationsState.value = RequestState.success(contentList.value)
        }
    }

    fun getNotifications() {
        // early exit if already loading
        if (_notificationsState.value.isLoading()) {
            return
        }

        // Set before the coroutine starts, so a second call made right away sees isLoading and
        // returns.
        _notificationsState.value = RequestState.loading()
        viewModelScope.launch(Dispatchers.IO) {
            // A full reload restarts paging, even if an earlier empty page had ended it.
            hasMoreNotifications.set(true)
            fetchNotificationsUseCase()
                .onSuccess { notifications ->
                    val content = onNotificationsLoadUseCase(notifications)
                    contentList.update { content }
                    _notificationsState.value = RequestState.success(contentList.value)

                    // Runs only after a successful load and passes the current time in
                    // milliseconds.
                    markAllAsSeenUseCase(System.currentTimeMillis())
                }
                .onFailure { throwable ->
                    _notificationsState.value = RequestState.error(throwable.localizedMessage)
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(throwable)
                }
        }
    }

    fun loadNotificationsPage(pageToken: String?) {
        // early exit if already loading or there are no more pages
        if (_notificationsState.value.isLoading() || !hasMoreNotifications.get() || !isPageLoading.compareAndSet(false, true)) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // early exit if nothing is passed in
            val token = pageToken ?: run { isPageLoading.set(false); return@launch }
            fetchNotificationsPageUseCase(token)
                .onSuccess { notifications ->
                    hasMoreNotifications.set(notifications.isNotEmpty())
                    contentList.update { current ->
                        onNotificationsLoadPageUseCase(
                            oldContentList = current,
                            newPageItems = notifications
                        )
                    }
                    _notificationsState.value = RequestState.success(contentList.value)
                    isPageLoading.set(false)

                }
                .onFailure { throwable ->
                    _notificationsState.value = RequestState.error(throwable.localizedMessage, contentList.value)
                    isPageLoading.set(false)
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(throwable)
                }
        }
    }

    fun markAllNotificationsAsRead() {
        viewModelScope.launch(Dispatchers.IO) {
            // Result callbacks return the same Result, so the chain runs in order. On success the
            // flag is set and then the list is rewritten and republished. On failure the flag is
            // set to false and then the error is logged, leaving the list untouched.
            markAllAsReadUseCase()
                .onSuccess {
                    _markAllAsReadStateFlow.value = ConsumableData(true)
                }
                .onFailure {
                    _markAllAsReadStateFlow.value = ConsumableData(false)
                }
                .onSuccess {
                    contentList.update { current -> onMarkedAllAsReadUseCase(oldContentList = current) }
                    _notificationsState.value = RequestState.success(contentList.value)
                }
                .onFailure { throwable ->
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(throwable)
                }
        }
    }

    fun markNotificationRead(notificationId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // The local list is changed only after the server call succeeds. On failure the item
            // keeps its old read state.
            markNotificationReadUseCase(notificationId)
                .onSuccess {
                    // Only the entry matching notificationId is handed to the use case to change;
                    // every other item is passed along in the old list.
                    contentList.update { current ->
                        onNotificationReadUseCase(
                            notificationId = notificationId,
                            oldContentList = current
                        )
                    }
                    _notificationsState.value = RequestState.success(contentList.value)
                }
                .onFailure { throwable ->
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(throwable)
                }
        }
    }
}
