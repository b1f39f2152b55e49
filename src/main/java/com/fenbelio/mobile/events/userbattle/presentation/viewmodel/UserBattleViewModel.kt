/*
 * Loads user battle event data through a use case on the IO dispatcher and publishes it as two
 * read-only state flows: the request outcome, and an optional score header derived from each
 * successful result. A call is ignored while an earlier load is still marked loading.
 */
package com.fenbelio.mobile.events.userbattle.presentation.viewmodel

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import androidx.lifecycle.viewModelScope

import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.engine.authentication.ImgurAuth
import com.fenbelio.mobile.events.userbattle.data.NoActiveUserBattleException
import com.fenbelio.mobile.events.userbattle.data.UserBattleData
import com.fenbelio.mobile.events.userbattle.domain.GetUserBattleEventDataUseCase
import com.fenbelio.mobile.events.userbattle.presentation.ui.UserBattleHeaderState
import com.fenbelio.mobile.util.CrashlyticsUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UserBattleViewModel : BaseViewModel(), KoinComponent {

    /**
     * Success may carry null data, which means no battle is active rather than that the load
     * failed.
     */
    private val _userBattleEventDataState = MutableStateFlow<RequestState<UserBattleData?, String?>>(RequestState.idle())
    val userBattleEventDataState = _userBattleEventDataState.asStateFlow()

    /**
     * Null whenever the header should be hidden, and set only after a successful load.
     */
    private val _userBattleHeaderState = MutableStateFlow<UserBattleHeaderState?>(null)
    val userBattleHeaderState = _userBattleHeaderState.asStateFlow()

    /**
     * Resolved from Koin on first access, so the view model needs no constructor arguments.
     */
    private val getUserBattleDataUseCase: GetUserBattleEventDataUseCase by lazy { get() }

    fun getUserBattleData(forceUpdate: Boolean = false) {
        // Skips the call while a previous load is still marked loading, so repeated calls don't
        // start parallel requests.
        if (_userBattleEventDataState.value.isLoading()) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            _userBattleEventDataState.value = RequestState.loading()
            getUserBattleDataUseCase.invoke(forceUpdate).run {
                when {
                    isSuccess -> {
                        this.getOrNull().run {
                            _userBattleEventDataState.value = RequestState.success(this)

                            // If user is logged in, and they are part of any team, assign the header state (which is used only to display the score header)
                            if (this != null && get<ImgurAuth>().isLoggedIn() && this.teams.size >= 2 && this.userTeam != null) {
                                // Uses the first and last teams, so with three teams the header
                                // shows teams one and three and leaves out the middle one.
                                _userBattleHeaderState.value = UserBattleHeaderState(
                                    iconUrl = this.eventData.scoreHeaderIconUrl,
                                    team1Color = this.teams.first().color,
                                    team1Score = this.teams.first().score,
                                    team2Color = this.teams.last().color,
                                    team2Score = this.teams.last().score
                                )
                            } else {
                                // Clears any header from an earlier load when data is null, the
                                // user is logged out, has no team, or fewer than two teams exist.
                                _userBattleHeaderState.value = null
                            }
                        }
                    }
                    isFailure -> {
                        this.exceptionOrNull()?.run {
                            when (this) {
                                is NoActiveUserBattleException -> {
                                    // No active battle is treated as a normal outcome: it is
                                    // published as success with null data and is not passed to the
                                    // crash utility.
                                    _userBattleEventDataState.value = RequestState.success(null)
                                }
                                else -> {
                                    // The localized message may be null, so the error state can
                                    // carry no text.
                                    _userBattleEventDataState.value = RequestState.error(this.localizedMessage)
                                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(this)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
