package com.fenbelio.mobile.core.user

import com.fenbelio.mobile.common.web.EndpointConfig

/**
 * Represents a user that the current user is following.
 *
 * @property accountId The account ID of the followed user
 * @property username The username of the followed user
 * @property followingType The type of following
 */
data class FollowingUserData(
    val accountId: Long,
    val username: String,
    val followingType: Int,
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and toString.
     */
    val avatarUrl = EndpointConfig.getAvatarUrl(username)
}
