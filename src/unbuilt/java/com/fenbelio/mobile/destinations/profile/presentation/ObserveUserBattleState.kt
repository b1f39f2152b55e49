package com.fenbelio.mobile.destinations.profile.presentation

import com.fenbelio.mobile.util.AvatarUtils
import wb.H_2

/**
 * Observes the UserBattle state.
 */
internal suspend fun H_2.observeUserBattleState(
    fragment: ProfileLegacyDestinationFragment,
) {
    // Only a successful state that carries a team updates the avatar. Other states leave the
    // current image as it is.
    fragment.userBattleViewModel.userBattleEventDataState.collect { state ->
        state.successDataSafely?.userTeam?.let { userTeam ->
            AvatarUtils.loadAvatar(fragment.bindings.userbattleTeamIv, userTeam.iconUrl)
        }
    }
}
