package com.fenbelio.mobile.destinations.notification.domain

import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.destinations.notification.data.model.NotificationModel
import com.fenbelio.mobile.destinations.notification.presentation.EnableNotificationPrompt
import com.fenbelio.mobile.destinations.notification.presentation.Grouping
import com.fenbelio.mobile.destinations.notification.presentation.Notification
import com.fenbelio.mobile.destinations.notification.presentation.NotificationsContent
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigData
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.NotificationsGrouping
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.NotificationsViewSettings
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent

/**
 * Turns raw notification models into list content: time-based groups under titles, or a flat list,
 * with an optional prompt on top.
 */
class OnNotificationsLoadUseCase : KoinComponent {

    // Looked up from the dependency container on first use
    private val remoteConfig: ConfigData<NotificationsViewSettings> by lazy {
        getKoin().get<Config>(Config::class, null, null).get(Config.NOTIFICATIONS_SETTINGS)
    }

    private val sharedPrefs: SharedPreferences by lazy {
        getKoin().get<SharedPreferences>(SharedPreferences::class, null, null)
    }

    operator fun invoke(items: List<NotificationModel>): List<NotificationsContent> {
        val contentList = mutableListOf<NotificationsContent>()

        val groupings = remoteConfig.value.groupings
        // add groups if enabled
        if (groupings.isNotEmpty()) {
            contentList.addAll(groupNotifications(groupings, items))
        }

        // If the grouping doesn't contain the same number of groups as the grouping arrangement
        // we return the ungrouped list.
        val fullyFormedGrouping = contentList.count { it is Grouping } == groupings.size
        if (contentList.isEmpty() || !fullyFormedGrouping) {
            contentList.clear()
            contentList.addAll(items.map { Notification(it) })
        }

        // conditionally add permission prompt
        if (showEnableNotificationPrompt()) {
            // Inserted after grouping so the prompt is always the first item, whether the list is
            // grouped or flat.
            contentList.add(0, EnableNotificationPrompt())
        }
        return contentList.toList()
    }

    /**
     * Returns an empty list if any grouping has no name or matches no items, so grouping is all or
     * nothing.
     */
    private fun groupNotifications(groupings: List<NotificationsGrouping>, items: List<NotificationModel>): List<NotificationsContent> {
        // Start the timestamp of this operation
        val startTimestamp = System.currentTimeMillis() / 1000
        // noinspection FeatureEnvy
        var previousGroupingInterval = -1L
        val groupedNotifications = mutableListOf<NotificationsContent>()
        for (grouping in groupings) {
            if (grouping.name.isNullOrEmpty()) {
                return emptyList()
            }
            // If we ever hit one that has no time specification (i.e. 0) we'll end the list with
            // this grouping
            val groupTimeLimit = when {
                // An interval of 0 or less makes this group take every item older than the
                // previous group's limit.
                grouping.intervalInHours > 0 -> TimeUnit.HOURS.toSeconds(grouping.intervalInHours)
                else -> Long.MAX_VALUE
            }
            // We use the previous grouping interval so ensure an exact grouping. Otherwise, if the time
            // limit for the current grouping is an hour out, we might fetch items for the
            // previous grouping
            val groupedItems = items.filter {
                val deltaSinceItemCreated = startTimestamp - it.updatedAtInSeconds
                ((previousGroupingInterval + 1) <= deltaSinceItemCreated && deltaSinceItemCreated <= groupTimeLimit)
            }.map {
                Notification(it)
            }
            if (groupedItems.isNotEmpty()) {
                groupedNotifications.add(Grouping(grouping.name!!))
                groupedNotifications.addAll(groupedItems)
                previousGroupingInterval = groupTimeLimit
            } else {
                return emptyList()
            }
        }

        return groupedNotifications
    }

    private fun showEnableNotificationPrompt(): Boolean {
        val currentTime = Instant.now().epochSecond
        // Let the prompt show again after this number of days passes
        val showPromptTimeTolerance = Duration.ofDays(7).seconds
        // With no stored dismiss time, the default makes the age exactly the tolerance, so the
        // prompt shows until it is first dismissed.
        val promptDismissTime = sharedPrefs.getLong("com.fenbelio.mobile.ENABLE_NOTIFICATIONS_PROMPT_DISMISS_TIME",
            currentTime - showPromptTimeTolerance)
        // Check if the time tolerance has been hit to show the prompt again
        val showPrompt = (currentTime - promptDismissTime) >= showPromptTimeTolerance
        return !NotificationManagerCompat.from(ImgurApplication.getAppContext()).areNotificationsEnabled() && showPrompt
    }
}
