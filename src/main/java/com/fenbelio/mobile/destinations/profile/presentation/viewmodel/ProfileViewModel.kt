/*
 * Loads the logged-in user's followed users in pages and exposes them as a StateFlow of
 * RequestState. getFollowingUsers resets the page counter to 0 and replaces the accumulated list.
 * getNextFollowingUsersPage advances the counter, merges the next page into that same list and
 * republishes it. Both methods share the counter and the list, run on the main dispatcher, and do
 * nothing when the user is logged out or while the state is loading.
 */
package com.fenbelio.mobile.destinations.profile.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.core.user.domain.FetchFollowingUsersUseCase
import com.fenbelio.mobile.destinations.profile.domain.OnFollowingUsersLoadedUseCase
import com.fenbelio.mobile.destinations.profile.presentation.FollowingUserContent
import com.fenbelio.mobile.util.CrashlyticsUtils
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ProfileViewModel: BaseViewModel(), KoinComponent {

    /**
     * Starts idle, then moves to loading, to success carrying the accumulated list, or to error
     * carrying the failure's localized message.
     */
    private val _followingUsersState: MutableStateFlow<RequestState<List<FollowingUserContent>, String?>> =
        MutableStateFlow(RequestState.idle())
    val followingUsersState: StateFlow<RequestState<List<FollowingUserContent>, String?>> =
        _followingUsersState.asStateFlow()

    // pagination
    private val followingUsersPage: AtomicInteger = AtomicInteger(0)
    /**
     * Holds the content of every page loaded so far; each successful load clears and refills it
     * instead of swapping in a new list.
     */
    private val followingUsersContentList = ArrayList<FollowingUserContent>()

    fun getFollowingUsers() {
        // A call made while the state is still loading is ignored, so repeated taps do not start
        // overlapping first-page requests.
        if (ImgurApplication.component().imgurAuth().isLoggedIn &&
            !_followingUsersState.value.isLoading()) {
            viewModelScope.launch(Dispatchers.Main) {
                _followingUsersState.value = RequestState.loading()
                // A full reload always restarts pagination from page 0.
                followingUsersPage.set(0)
                val followingUsersResult = get<FetchFollowingUsersUseCase>().invoke(followingUsersPage.get())
                followingUsersResult.onSuccess { followingUsers ->
                    val result = OnFollowingUsersLoadedUseCase().invoke(followingUsers)
                    // First-page results replace whatever earlier pages had accumulated.
                    followingUsersContentList.clear()
                    followingUsersContentList.addAll(result)
                    _followingUsersState.value = RequestState.success(followingUsersContentList)

                }.onFailure { error ->
                    _followingUsersState.value = RequestState.error(error.localizedMessage)
                    // Log into Crashlytics
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(error)
                }
            }
        }
    }

    fun getNextFollowingUsersPage() {
        if (ImgurApplication.component().imgurAuth().isLoggedIn &&
            !_followingUsersState.value.isLoading()) {
            viewModelScope.launch(Dispatchers.Main) {
                // increment following users page
                val nextPage = followingUsersPage.incrementAndGet()
                // For example, after an initial load the counter is 0, so this call moves it to 1
                // and fetches page 1.
                val followingUsersResult = get<FetchFollowingUsersUseCase>().invoke(nextPage)
                // An empty page returns early and leaves the list and the state as they were,
                // while the counter keeps its incremented value.
                followingUsersResult.onSuccess { followingUsers ->

                    // break out if no users to add
                    if(followingUsers.isEmpty()) return@onSuccess

                    // The use case receives the existing content together with the new page, and
                    // its result becomes the new full list.
                    val result = OnFollowingUsersLoadedUseCase().invoke(
                        items = followingUsers,
                        currentContentList = followingUsersContentList
                    )
                    followingUsersContentList.clear()
                    followingUsersContentList.addAll(result)
                    _followingUsersState.value = RequestState.success(followingUsersContentList)

                }.onFailure { error ->
                    followingUsersPage.compareAndSet(nextPage, nextPage - 1)
                    // The counter has just been rolled back to nextPage - 1, but only if no other
                    // call moved it meanwhile, so the next attempt requests the same page again.
                    _followingUsersState.value = RequestState.error(error.localizedMessage)
                    // Log into Crashlytics
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(error)
                }
            }
        }
    }
}
