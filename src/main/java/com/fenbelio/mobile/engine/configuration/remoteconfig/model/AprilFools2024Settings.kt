package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

/**
 * Configuration for the April Fools 2024 experience
 *
 * @property enabled Whether the experience is enabled or not
 * @property hoursSinceInstall Number of hours past the install date when the experience becomes enabled
 * @property rewards List of rewards
 * @property inAppNotificationCooldownMinutes Cooldown time for In-App Notifications in minutes
 * @property inAppNotificationDismissSeconds Max time for an In-App Notification to stay active, in seconds
 * @property inAppNotificationTypes List of In-App Notification types to display
 */
data class AprilFools2024Settings(
    @Json(name = "enabled") var enabled: Boolean = false,
    @Json(name = "hours_since_install") var hoursSinceInstall: Int? = null,
    @Json(name = "rewards") var rewards: List<AprilFoolsReward>? = null,
    @Json(name = "inAppNotificationCooldownMinutes")
    var inAppNotificationCooldownMinutes: Int = 1,
    @Json(name = "inAppNotificationDismissSeconds")
    var inAppNotificationDismissSeconds: Int = 4,
    @Json(name = "inAppNotificationTypes") var inAppNotificationTypes: List<InAppNotificationType> = listOf()
) {
    companion object {
        const val FIREBASE_KEY = "april_fools_2024_settings"
    }
}
