/*
 * Decides whether a prompt may be shown on favoriting by capping how many prompts fall within a
 * remote-configured time window. invoke reads the window start and prompt count from
 * followingDataStore and checks them against the settings. It writes the new pair back whenever it
 * returns true.
 */
package com.fenbelio.mobile.following.domain

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.FollowingSettings
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent

class CanPromptOnFavoritingUseCase(
    private val context: Context
) : KoinComponent {

    /**
     * Looked up once when the use case is built, so every call to invoke uses this same value.
     */
    val config: FollowingSettings =
        getKoin().get<Config>()[Config.FOLLOWING_PROMPT_SETTINGS].value

    /**
     * Missing keys default to 0, so before any prompt the window start is the epoch and the count
     * is zero. first() takes a single snapshot of the store.
     */
    private suspend fun getSavedValues() = context.followingDataStore.data.map {
        val timestamp = it[KEY_INITIAL_PROMPT_TIME] ?: 0L
        val count = it[KEY_PROMPT_COUNT] ?: 0
        timestamp to count
    }.first()

    private suspend fun updateValues(timestamp: Long, count: Int) {
        context.followingDataStore.edit {
            it[KEY_INITIAL_PROMPT_TIME] = timestamp
            it[KEY_PROMPT_COUNT] = count
        }
    }

    suspend operator fun invoke(): Boolean {
        val (initialPromptTimeMs, promptCount) = getSavedValues()
        val now = System.currentTimeMillis()
        val timeSinceInitialPrompt = now - initialPromptTimeMs
        // If either setting is absent, invoke returns false and leaves the stored values as they
        // are. For example, 24 hours becomes 86,400,000 ms.
        val timeWindowMs = config.onFavoritePromptConfig
            ?.timeWindowHours
            ?.let { (it * TimeUnit.HOURS.toMillis(1)).toLong() }
            ?: return false
        val maxCount = config.onFavoritePromptConfig
            ?.maxPromptOccurrences
            ?: return false

        // An expired window starts a new one at now with a count of 1. This includes the first
        // call, when the start time is 0.
        return if (timeSinceInitialPrompt > timeWindowMs) {
            updateValues(timestamp = System.currentTimeMillis(), count = 1)
            true
        } else if (timeSinceInitialPrompt <= timeWindowMs &&
            promptCount < maxCount
        ) {
            // Keeps the window start and counts this prompt. With maxPromptOccurrences of 3,
            // counts of 0, 1 and 2 allow a prompt, and a count of 3 refuses until the window
            // expires.
            updateValues(timestamp = initialPromptTimeMs, count = promptCount + 1)
            true
        } else {
            false
        }
    }
}
