package com.fenbelio.mobile.destinations.spaces.domain

import android.content.SharedPreferences
import com.fenbelio.mobile.engine.configuration.Config
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal const val PREF_ARCADE_LAST_VISIT_MILLIS = "com.fenbelio.mobile.ARCADE_LAST_VISIT_MILLIS"

/**
 * True when the arcade was opened since its last daily reset (the reset time and zone of the
 * spaces settings, as the header's timer counts them).
 */
class HasUserVisitedArcadeTodayUseCase : KoinComponent {
    operator fun invoke(): Boolean {
        val lastVisit = get<SharedPreferences>().getLong(PREF_ARCADE_LAST_VISIT_MILLIS, -1L)
        if (lastVisit < 0) return false
        val spacesSettings = get<Config>().get(Config.SPACES_SETTINGS).value
        val zone = ZoneId.of(spacesSettings.arcadeResetZone)
        val now = ZonedDateTime.now(zone)
        val resetToday = ZonedDateTime.of(now.toLocalDate(), LocalTime.parse(spacesSettings.arcadeResetTime), zone)
        val lastReset = if (now.isBefore(resetToday)) resetToday.minusDays(1) else resetToday
        return lastVisit >= lastReset.toInstant().toEpochMilli()
    }
}
