package com.fenbelio.mobile.destinations.spaces.domain

import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Records that the arcade was opened now; read by [HasUserVisitedArcadeTodayUseCase].
 */
class SetUserVisitedArcadeUseCase : KoinComponent {
    operator fun invoke() {
        get<SharedPreferences>().edit().putLong(PREF_ARCADE_LAST_VISIT_MILLIS, System.currentTimeMillis()).apply()
    }
}
