/*
 * Collects user battle event states and loads the user's team icon into the fragment's team image
 * view.
 */
package com.fenbelio.mobile.destinations.profile.presentation

import com.fenbelio.mobile.util.AvatarUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Observes the UserBattle state.
 */
internal suspend fun CoroutineScope.observeUserBattleState(
    fragment: ProfileLegacyDestinationFragment,
) {
    // States without success data or a user team leave the image unchanged.
    fragment.userBattleViewModel.userBattleEventDataState.collect { state ->
        state.successDataSafely?.userTeam?.let { userTeam ->
            AvatarUtils.loadAvatar(fragment.bindings.userbattleTeamIv, userTeam.iconUrl)
        }
    }
}
