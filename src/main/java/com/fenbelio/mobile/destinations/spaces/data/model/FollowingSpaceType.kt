/*
 * Maps the following space to the following feed value.
 */
package com.fenbelio.mobile.destinations.spaces.data.model

import com.fenbelio.mobile.common.model.SpaceFeedType

class FollowingSpaceType : SpaceType() {
    override fun spacesValue(): String = SpaceFeedType.FOLLOWING.value
}
