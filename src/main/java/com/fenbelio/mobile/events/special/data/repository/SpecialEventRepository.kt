package com.fenbelio.mobile.events.special.data.repository

/**
 * Interface definition of a Repository for feature-specific data operations.
 */
interface SpecialEventRepository {
    /**
     * This is read synchronously, unlike the suspending toggle and URL calls.
     */
    fun isActive(): Boolean

    /**
     * Toggle the event state value.
     */
    suspend fun toggleEventState(isActive: Boolean)

    /**
     * Get the button url.
     */
    suspend fun getButtonUrl() : String?
}
