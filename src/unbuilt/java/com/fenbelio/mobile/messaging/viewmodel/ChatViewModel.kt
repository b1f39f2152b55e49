/*
 * Loads the muted usernames and exposes progress as a StateFlow that goes from Idle to Working to
 * Success or Error. loadMutedUsers sets Working on the caller's thread, then runs the use case on
 * Dispatchers.Default and maps each muted user to its username.
 */
package com.fenbelio.mobile.messaging.viewmodel

import androidx.lifecycle.viewModelScope

import com.fenbelio.mobile.common.flow.flowstate.FlowState
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.profile.blockedusers.domain.FetchMutedUsersUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

class ChatViewModel  : BaseViewModel(), KoinComponent {

    private val _mutedUsersStateFlow = MutableStateFlow<FlowState<List<String>>>(FlowState.Idle())
    val mutedUsersStateFlow: StateFlow<FlowState<List<String>>> = _mutedUsersStateFlow.asStateFlow()


    fun loadMutedUsers() {
        _mutedUsersStateFlow.value = FlowState.Working()
        viewModelScope.launch(Dispatchers.Default) {
            // The use case is looked up from Koin on every call.
            val mutedUsersUseCase: FetchMutedUsersUseCase = getKoin().get()
            _mutedUsersStateFlow.value = mutedUsersUseCase.execute().fold(
                onSuccess = { mutedUsers ->
                    FlowState.Success(mutedUsers.map { it.username })
                },
                onFailure = {
                    FlowState.Error(it.localizedMessage ?: it.message ?: "")
                })
        }
    }
}
