/*
 * Holds the state for the blocked-users screen: one request state for the list of blocked users,
 * one request state shared by block and unblock actions, and a flag saying the screen has come
 * back from another screen. Block, unblock and list fetches run their use cases on the IO
 * dispatcher in viewModelScope. Each publishes a loading state, then success or error, into its
 * StateFlow. onFragmentResumed must be called on every resume so the return flag can be raised,
 * and acknowledgeReturn clears it once the screen has reacted.
 */
package com.fenbelio.mobile.profileV1.presentation

import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.core.user.domain.BlockUserUseCase
import com.fenbelio.mobile.core.user.domain.FetchBlockedUsersUseCase
import com.fenbelio.mobile.core.user.domain.UnblockUserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import timber.log.Timber

class AccountViewModel : BaseViewModel(), KoinComponent {

    /**
     * The element type is unchecked (List<*>), so success carries whatever list the fetch use case
     * returns.
     */
    private val _blockedUsersListState = MutableStateFlow<RequestState<List<*>, String?>>(RequestState.idle())
    val blockedUsersListState: StateFlow<RequestState<List<*>, String?>> = _blockedUsersListState.asStateFlow()

    /**
     * Both blockUser and unblockUser write here, and their success value wraps the affected
     * username in ConsumableData.
     */
    private val _userBlockState = MutableStateFlow<RequestState<ConsumableData<String>, String?>>(RequestState.idle())
    val userBlockState: StateFlow<RequestState<ConsumableData<String>, String?>> = _userBlockState.asStateFlow()

    private val fetchListUseCase: FetchBlockedUsersUseCase by lazy { getKoin().get() }

    private val _returnedFromAnotherScreen = MutableStateFlow(false)
    val returnedFromAnotherScreen = _returnedFromAnotherScreen.asStateFlow()

    /**
     * Stays true until the first onFragmentResumed call, so the first resume is not counted as a
     * return.
     */
    private var isInitialResume = true

    fun acknowledgeReturn() {
        _returnedFromAnotherScreen.value = false
    }

    fun blockUser(username: String, userId: String) {
        // Ignores the call while a block or unblock request is still loading.
        if (_userBlockState.value.isLoading()) return
        viewModelScope.launch(Dispatchers.IO) {
            _userBlockState.value = RequestState.loading()
            val buuc: BlockUserUseCase = getKoin().get()
            val result = buuc.invoke(username, userId)
            // A failed result becomes an error state carrying the exception message, which may be
            // null; otherwise success carries the username.
            result.exceptionOrNull()?.let { error ->
                _userBlockState.value = RequestState.error(error.message)
                Timber.e(error, "Error while blocking a user")
            } ?: run {
                _userBlockState.value = RequestState.success(ConsumableData(username))
            }
        }
    }

    fun getBlockedUsersList(forceRefresh: Boolean = false) {
        if (_blockedUsersListState.value.isLoading()) return
        // Loading is set on the calling thread before the launch, so a second call made right
        // afterwards is already rejected by the check above.
        _blockedUsersListState.value = RequestState.loading()
        viewModelScope.launch(Dispatchers.IO) {
            val result = fetchListUseCase.invoke(forceRefresh)
            result.exceptionOrNull()?.let { error ->
                _blockedUsersListState.value = RequestState.error(error.message)
                Timber.e(error, "Error while fetching user's blocked list")
            } ?: run {
                // getOrThrow cannot throw here, because the failure case was handled in the branch
                // above.
                val list = result.getOrThrow()
                _blockedUsersListState.value = RequestState.success(list)
            }
        }
    }

    fun onFragmentResumed() {
        // Example: on the first resume the flag stays false and isInitialResume becomes false. The
        // second resume and each later one set the flag to true.
        if (!isInitialResume) {
            _returnedFromAnotherScreen.value = true
        }
        isInitialResume = false
    }

    fun unblockUser(username: String, userId: String) {
        // Uses the same guard and state as blockUser, so the screen sees block and unblock results
        // through one flow.
        if (_userBlockState.value.isLoading()) return
        viewModelScope.launch(Dispatchers.IO) {
            _userBlockState.value = RequestState.loading()
            val uuuc: UnblockUserUseCase = getKoin().get()
            val result = uuuc.invoke(username, userId)
            result.exceptionOrNull()?.let { error ->
                _userBlockState.value = RequestState.error(error.message)
                Timber.e(error, "Error while unblocking a user")
            } ?: run {
                _userBlockState.value = RequestState.success(ConsumableData(username))
            }
        }
    }
}
