/*
 * Wraps a blocked user's data, derives the avatar link once from the username, and builds a Glide
 * signature from it.
 */
package com.fenbelio.mobile.destinations.blockedusers

import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.core.user.BlockedUserData
import com.bumptech.glide.load.model.GlideUrl

data class BlockedUserContent(val data: BlockedUserData) {
    val avatarLink: String = EndpointConfig.getAvatarUrl(data.username)

    fun signature(): GlideUrl = GlideUrl(avatarLink)
}
