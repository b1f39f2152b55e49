package com.fenbelio.mobile.destinations.spaces

import androidx.lifecycle.LiveData
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.content.HeaderSpacesStreamContent

/**
 * Holds the screen and home space that banner ads are targeted at.
 */
interface ScreenTargetingManager {
    val targetingValues: LiveData<Pair<ScreenTarget, FeedTarget?>>

    fun setFeedTargeting(headerContent: HeaderSpacesStreamContent)

    enum class TargetingKey(val value: String) {
        Screen("screen"),
        Feed("feed")
    }
}
