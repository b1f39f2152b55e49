package com.fenbelio.mobile.destinations.spaces.data.model

import com.fenbelio.mobile.common.model.SpaceFeedType
import com.fenbelio.mobile.core.tags.TagData

/**
 * Contains tag information for
 * a tag in the spaces feed
 */
class TagSpaceType(
    val tag: TagData? = null
) : SpaceType() {
    /**
     * Always TRENDING, whether tag is null or set; the tag never changes this.
     */
    override fun spacesValue(): String = SpaceFeedType.TRENDING.value
}
