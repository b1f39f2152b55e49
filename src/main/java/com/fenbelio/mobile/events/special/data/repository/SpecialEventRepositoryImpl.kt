package com.fenbelio.mobile.events.special.data.repository

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.CommunityEventSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SpecialEventRepositoryImpl(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : SpecialEventRepository, KoinComponent {
    /**
     * Read once at construction, so later config changes are not seen by this instance.
     */
    val config: CommunityEventSettings = get<Config>()[Config.COMMUNITY_EVENT_SETTINGS].value
    private var cachedIsActive: Boolean? = null

    private fun isEnabled(): Boolean {
        val specialEvent = config.specialEvent ?: return false
        return specialEvent.isEnabled == true
    }

    /**
     * Gets a value indicating whether the special event is currently active. Defaults to `true` if there is no
     * previously saved value.
     * @return The saved active state of the event.
     */
    private suspend fun getSavedValue(): Boolean {
        return context.specialEventDataStore.data.map { prefs ->
            prefs[KEY_ACTIVE] ?: true
        }.first()
    }

    /**
     * Sets a new value for the current state of the special event.
     * @param value The new value to set, or `null` to reset to initial active state.
     */
    private suspend fun updateValue(value: Boolean?) {
        context.specialEventDataStore.edit { prefs ->
            if (value == null) {
                prefs.clear()
                // Dropping the cache forces the next isActive() to read the store again.
                cachedIsActive = null
            } else {
                prefs[KEY_ACTIVE] = value
                cachedIsActive = value
            }
        }
    }

    override suspend fun getButtonUrl(): String? = withContext(ioDispatcher) {
        if (!isEnabled()) {
            return@withContext null
        }

        val specialEvent = config.specialEvent
        // Under ioDispatcher, so any blocking read in isActive() stays off the caller's thread.
        if (isActive()) {
            specialEvent?.eventActiveButtonImgUrl
        } else {
            specialEvent?.eventNotActiveButtonImgUrl
        }
    }

    /**
     * Gets a value indicating whether the special event is currently active.
     * @return `true` if the event is active; `false` otherwise.
     */
    override fun isActive(): Boolean {
        // A disabled event is cached as `false` too, and this value is returned until updateValue
        // changes it.
        cachedIsActive?.let { return it }

        val active = if (isEnabled()) {
            // On the first uncached call this blocks the calling thread until the datastore is
            // read; later calls return the cached value.
            runBlocking { getSavedValue() }
        } else {
            false
        }

        cachedIsActive = active
        return active
    }

    /**
     * Enable or disable the currently active state of the special event.
     * @param isActive `true` to set the event state to active; `false` otherwise.
     */
    override suspend fun toggleEventState(isActive: Boolean) = withContext(ioDispatcher) {
        if (isEnabled()) {
            updateValue(isActive)
        } else {
            // Clearing while disabled means a later re-enable starts from the default active state
            // (`true`).
            updateValue(null)
        }
    }
}
