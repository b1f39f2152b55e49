/*
 * Wraps a space data model as stream content of the feed type.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content

import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel

/**
 * UI model for a feed space
 */
data class FeedSpace(val data: SpaceDataModel) : SpacesStreamContent(Type.FEED) {
    /**
     * The data-class copy is shallow, so the new FeedSpace shares the same data instance.
     */
    override fun copyContent(): FeedSpace = this.copy()
}
