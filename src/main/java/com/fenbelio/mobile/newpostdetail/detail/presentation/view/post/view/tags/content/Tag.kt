package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.content

import com.fenbelio.mobile.common.ui.state.NetworkToggleState
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.TagModel

/**
 * One tag of a post's tag section: the tag and whether the person follows it (a follow or unfollow
 * request may be under way).
 */
data class Tag(
    val postId: String,
    val data: TagModel,
    val followState: NetworkToggleState = NetworkToggleState.WAITING_FOR_NETWORK
) : PostTagContent(Type.TAG)
