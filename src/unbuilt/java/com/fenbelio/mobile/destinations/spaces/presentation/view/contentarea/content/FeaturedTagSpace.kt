/*
 * Wraps a SpaceDataModel as SpacesStreamContent of type TAG; copyContent builds a new wrapper that
 * shares the same data reference.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content

import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel

data class FeaturedTagSpace(val data: SpaceDataModel) : SpacesStreamContent(SpacesStreamContent.Type.TAG) {
    override fun copyContent(): FeaturedTagSpace {
        return FeaturedTagSpace(data)
    }
}
