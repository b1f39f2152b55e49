/*
 * Runs the chat screen's actions as coroutines on the IO dispatcher in the view model scope:
 * client setup, marking everything read, looking up a conversation id and deleting a conversation.
 * Each use case is fetched from Koin at call time. Results go out through read-only StateFlows
 * over private mutable ones. Failures go to CrashlyticsUtils, except mark-all-read, which only
 * logs a warning. Deletion moves from idle to loading to success or error, and
 * resetDeleteConversationState returns it to idle.
 */
package com.fenbelio.mobile.destinations.messaging.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.chat.data.ChatClientInitializationState
import com.fenbelio.mobile.chat.domain.DeleteChatUseCase
import com.fenbelio.mobile.chat.domain.FetchConversationIdUseCase
import com.fenbelio.mobile.chat.domain.InitializeChatUseCase
import com.fenbelio.mobile.chat.domain.MarkAllChatReadUseCase
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.engine.analytics.ChatAnalytics
import com.fenbelio.mobile.util.CrashlyticsUtils
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChatViewModel() : BaseViewModel(), KoinComponent {
    private val _chatClientInitializationState =
        MutableStateFlow(ChatClientInitializationState.NOT_INITIALIZED)
    val chatClientInitializationState: StateFlow<ChatClientInitializationState> =
        _chatClientInitializationState.asStateFlow()

    private val _conversationIdState = MutableStateFlow<String?>(null)
    val conversationIdState: StateFlow<String?> = _conversationIdState.asStateFlow()

    private val _deleteConversationState =
        MutableStateFlow<RequestState<ConsumableData<Boolean>, String?>>(RequestState.idle())
    val deleteConversationState: StateFlow<RequestState<ConsumableData<Boolean>, String?>> =
        _deleteConversationState.asStateFlow()

    fun initializeChat() {
        viewModelScope.launch(Dispatchers.IO) {
            // INITIALIZING is published before the use case runs so observers see progress. On
            // success the state the use case returns is published as is.
            _chatClientInitializationState.value = ChatClientInitializationState.INITIALIZING
            getKoin().get<InitializeChatUseCase>()(ImgurApplication.getAppContext()).fold(
                onSuccess = { initializationState ->
                    _chatClientInitializationState.value = initializationState
                },
                onFailure = { error ->
                    _chatClientInitializationState.value = ChatClientInitializationState.ERROR
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(error)
                }
            )
        }
    }

    fun markAllRead() {
        viewModelScope.launch(Dispatchers.IO) {
            // No state flow is updated here, so the UI gets no result either way. On failure only
            // error.cause is logged.
            getKoin().get<MarkAllChatReadUseCase>().invoke().fold(
                onSuccess = {
                    ChatAnalytics.trackMarkAllRead()
                    Timber.d("All messages marked as read!")
                },
                onFailure = { error ->
                    Timber.w(error.cause, "Could not mark messages as read!")
                }
            )
        }
    }

    fun getConversationId(username: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A failure resets the value to null, so null means either not fetched yet or the
            // lookup failed.
            getKoin().get<FetchConversationIdUseCase>().invoke(username).fold(
                onSuccess = { conversationId ->
                    _conversationIdState.value = conversationId
                },
                onFailure = { error ->
                    _conversationIdState.value = null
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(error)
                }
            )
        }
    }

    fun deleteConversation(
        cid: String,
        type: String,
    ) {
        // Drops a second delete request while the current state reports loading, so repeated taps
        // start only one deletion.
        if (_deleteConversationState.value.isLoading()) {
            return
        }

        // Set on the caller's thread before launching, so a call made right after this one already
        // sees loading and returns early.
        _deleteConversationState.value = RequestState.loading()
        viewModelScope.launch(Dispatchers.IO) {
            getKoin().get<DeleteChatUseCase>()(
                cid,
                type,
            ).fold(
                onSuccess = {
                    _deleteConversationState.value = RequestState.success(
                        data = ConsumableData(true),
                    )
                },
                onFailure = { error ->
                    _deleteConversationState.value = RequestState.error(error.message)
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(error)
                }
            )
        }
    }

    /**
     * Does not cancel a deletion in flight: if called while loading, the later success or error
     * still overwrites idle.
     */
    fun resetDeleteConversationState() {
        _deleteConversationState.value = RequestState.idle()
    }
}
