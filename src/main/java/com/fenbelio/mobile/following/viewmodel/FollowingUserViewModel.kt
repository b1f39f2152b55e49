/*
 * Drives a follow or unfollow prompt. The UI picks an option with selectOption, then
 * toggleFollowUser runs the follow or unfollow use case on an IO coroutine. Each outcome is
 * published in up to three ways: the followingUiState flow holds the latest user, result and
 * option value; the prompt LiveData carries the result with a message built from a string resource
 * and the username; and the state-changed LiveData, on success only, carries the user id, the new
 * following flag and the option value. selectOption must be called before toggleFollowUser, or the
 * toggle does nothing.
 */
package com.fenbelio.mobile.following.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.core.user.domain.FollowUserUseCase
import com.fenbelio.mobile.core.user.domain.UnfollowUserUseCase
import com.fenbelio.mobile.following.FollowingOptionInfo
import com.fenbelio.mobile.following.domain.GetDefaultFollowingOptionUseCase
import com.fenbelio.mobile.following.domain.GetFollowingOptionsUseCase
import com.fenbelio.mobile.following.domain.GetUnfollowingOptionsUseCase
import com.fenbelio.mobile.following.ui.FollowingDialogResult
import com.fenbelio.mobile.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class FollowingUserViewModel : BaseViewModel(), KoinComponent {
    /**
     * Starts with a USER_CANCELED result and an empty message wrapped in ConsumableData, so
     * observers get a placeholder before any action.
     */
    private val _followingPromptStateLivaData = MutableLiveData<ConsumableData<Pair<FollowingDialogResult, String>>>(
        ConsumableData(Pair(FollowingDialogResult.USER_CANCELED, ""))
    )

    /**
     * Seeded with an empty user id, false and -1, so observers can receive this placeholder before
     * any real change.
     */
    private val _followingStateChangedLivaData =
        MutableLiveData<ConsumableData<Triple<String /*userId*/, Boolean /*isFollowing*/, Int>>>(
            ConsumableData(Triple("", false, -1))
        )

    /**
     * Holds the last option passed to selectOption and is not cleared after a toggle, so it stays
     * until replaced.
     */
    private var selectedOptionState: FollowingOptionInfo? = null
    private val _followingUiState =
        MutableStateFlow<Triple<String, FollowingDialogResult, Int>>(Triple("", FollowingDialogResult.USER_CANCELED, -1))
    val followingUiState: StateFlow<Triple<String, FollowingDialogResult, Int>> = _followingUiState.asStateFlow()

    /**
     * A non-null, non-negative option is returned as it is, while null or a negative value falls
     * back to the default-option use case; for example, 2 gives 2, and -1 gives the default.
     */
    fun getPromptInitialOption(followingOption: Int? = null): Int {
        return if (followingOption != null && followingOption >= 0) followingOption else getKoin().get<GetDefaultFollowingOptionUseCase>().invoke()
    }

    /**
     * Sets the flow value directly and is called both from the IO coroutines and from
     * cancelFollowing.
     */
    private fun setFollowingStatus(userId: String, followingState: FollowingDialogResult, selectedOption: Int) {
        _followingUiState.value = Triple(userId, followingState, selectedOption)
    }

    private fun unfollowUser(userId: String, username: String, sourceViewLocation: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val unfollowUserUseCase: UnfollowUserUseCase = getKoin().get()
            // Only isSuccess is checked, and the message resource is formatted with the username
            // as its argument.
            if (unfollowUserUseCase(userId, sourceViewLocation).isSuccess) {
                // Every unfollow outcome records -1 as the option value, whatever negative value
                // sent the call here.
                setFollowingStatus(userId, FollowingDialogResult.UNFOLLOWED, -1)
                _followingPromptStateLivaData.postValue(
                    ConsumableData(
                        Pair(
                            FollowingDialogResult.UNFOLLOWED,
                            StringUtils.getStringFromRes(2132084237, username)
                        )
                    )
                )
                // Posted only on success, so a failed unfollow leaves the changed-state LiveData
                // as it was.
                _followingStateChangedLivaData.postValue(ConsumableData(Triple(userId, false, -1)))
            } else {
                setFollowingStatus(userId, FollowingDialogResult.UNFOLLOW_FAILURE, -1)
                _followingPromptStateLivaData.postValue(
                    ConsumableData(
                        Pair(
                            FollowingDialogResult.UNFOLLOW_FAILURE,
                            StringUtils.getStringFromRes(2132084231, username)
                        )
                    )
                )
            }
        }
    }

    private fun followUser(
        userId: String,
        username: String,
        followingOption: FollowingOptionInfo,
        isUserAlreadyFollowing: Boolean,
        sourceViewLocation: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val followUserUseCase: FollowUserUseCase = getKoin().get()
            if (followUserUseCase(
                    userId,
                    followingOption.optionValue,
                    followingOption.analyticsType,
                    isUserAlreadyFollowing,
                    sourceViewLocation
                ).isSuccess
            ) {
                setFollowingStatus(userId, FollowingDialogResult.FOLLOWED, followingOption.optionValue)
                // The success message resource depends on whether the user was already followed,
                // which makes this an option change, or is newly followed.
                @StringRes val followingStateStringRes =
                    if (isUserAlreadyFollowing) 2132084233 else 2132084235
                _followingPromptStateLivaData.postValue(
                    ConsumableData(
                        Pair(
                            FollowingDialogResult.FOLLOWED,
                            StringUtils.getStringFromRes(followingStateStringRes, username)
                        )
                    )
                )
                _followingStateChangedLivaData.postValue(ConsumableData(Triple(userId, true, followingOption.optionValue)))
            } else {
                // A failed follow still records the requested option value in the UI state,
                // whereas a failed unfollow records -1.
                setFollowingStatus(userId, FollowingDialogResult.FOLLOW_FAILURE, followingOption.optionValue)
                _followingPromptStateLivaData.postValue(
                    ConsumableData(
                        Pair(
                            FollowingDialogResult.FOLLOW_FAILURE,
                            StringUtils.getStringFromRes(2132084229, username)
                        )
                    )
                )
            }
        }
    }

    /**
     * Runs synchronously with no use case: it resets the UI state to USER_CANCELED with -1 and
     * posts an empty message.
     */
    fun cancelFollowing(userId: String) {
        setFollowingStatus(userId, FollowingDialogResult.USER_CANCELED, -1)
        _followingPromptStateLivaData.postValue(ConsumableData(Pair(FollowingDialogResult.USER_CANCELED, "")))
    }

    /**
     * A user who is already followed gets the unfollowing option list, and anyone else gets the
     * following list; both lists come from Koin on each call.
     */
    fun getFollowingOptionsInfo(isFollowing: Boolean): List<FollowingOptionInfo> {
        return if (isFollowing) {
            getKoin().get<GetUnfollowingOptionsUseCase>().invoke()
        } else {
            getKoin().get<GetFollowingOptionsUseCase>().invoke()
        }
    }

    val followingPromptStateLivaData: LiveData<ConsumableData<Pair<FollowingDialogResult, String>>>
        get() = _followingPromptStateLivaData

    val followingStateChangedLivaData: LiveData<ConsumableData<Triple<String, Boolean, Int>>>
        get() = _followingStateChangedLivaData

    fun selectOption(option: FollowingOptionInfo) {
        selectedOptionState = option
    }

    /**
     * The user pair is read as id first, then username.
     */
    fun toggleFollowUser(user: Pair<String, String>, isFollowing: Boolean, sourceLocation: String) {
        val userId = user.first
        val username = user.second
        // If selectOption was never called, returns at once without posting anything.
        val selectedOption = selectedOptionState ?: return

        // A negative optionValue means unfollow; for example, -1 unfollows, while 0 or more
        // follows with that value and passes isFollowing on as isUserAlreadyFollowing.
        if (selectedOption.optionValue < 0) {
            unfollowUser(userId, username, sourceLocation)
        } else {
            followUser(userId, username, selectedOption, isFollowing, sourceLocation)
        }
    }
}
