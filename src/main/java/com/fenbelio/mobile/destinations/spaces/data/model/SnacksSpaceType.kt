/*
 * Identifies the Snacks space by returning the value of SpaceFeedType.SNACKS.
 */
package com.fenbelio.mobile.destinations.spaces.data.model

import com.fenbelio.mobile.common.model.SpaceFeedType

/**
 * [SpaceType] for Snacks
 */
class SnacksSpaceType : SpaceType() {
    override fun spacesValue(): String = SpaceFeedType.SNACKS.value
}
