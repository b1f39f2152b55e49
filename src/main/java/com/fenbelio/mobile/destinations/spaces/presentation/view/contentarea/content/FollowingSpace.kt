/*
 * Wraps a following-space SpaceDataModel as stream content of type FOLLOWING, with adapter view
 * type 1.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content

import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel

data class FollowingSpace(
    val data: SpaceDataModel,
) : SpacesStreamContent(SpacesStreamContent.Type.FOLLOWING) {

    /**
     * Builds a new instance that shares the same data reference.
     */
    override fun copyContent(): FollowingSpace = FollowingSpace(data)

}
