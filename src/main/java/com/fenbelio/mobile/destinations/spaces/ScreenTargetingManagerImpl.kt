/*
 * Keeps the latest screen and feed targeting pair in LiveData, starting at Home with no feed
 * target.
 */
package com.fenbelio.mobile.destinations.spaces

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.content.HeaderSpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.content.HeaderStreamItem

class ScreenTargetingManagerImpl : ScreenTargetingManager {
    private val _targetingValues = MutableLiveData<Pair<ScreenTarget, FeedTarget?>>(ScreenTarget.Home to null)
    override val targetingValues: LiveData<Pair<ScreenTarget, FeedTarget?>> = _targetingValues

    override fun setFeedTargeting(headerContent: HeaderSpacesStreamContent) {
        // Header content that is not a HeaderStreamItem sets the feed target to null rather than
        // keeping the previous one.
        val feedTarget = (headerContent as? HeaderStreamItem)?.let { FeedTarget(it.data.type.spacesValue()) }
        // The screen half is kept as it was.
        _targetingValues.value = (_targetingValues.value?.first ?: ScreenTarget.Home) to feedTarget
    }
}
