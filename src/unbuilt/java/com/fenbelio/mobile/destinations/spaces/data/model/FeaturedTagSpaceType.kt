/*
 * A SpaceType variant holding one TagItem, so code handling SpaceType values can read the tag from
 * it.
 */
package com.fenbelio.mobile.destinations.spaces.data.model

import com.fenbelio.mobile.common.model.TagItem

class FeaturedTagSpaceType(
    val tag: TagItem
) : SpaceType()
