package com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel

/**
 * Closed set of post actions for exhaustive when checks. Favorite and vote expose their boolean
 * flag as a property.
 */
sealed class PostAction {
    class ShowFollowingPrompt : PostAction()
    class Follow(isFollowing: Boolean) : PostAction()
    class Favorite(val isFavorite: Boolean) : PostAction()
    class Vote(val isUpvote: Boolean) : PostAction()
}
