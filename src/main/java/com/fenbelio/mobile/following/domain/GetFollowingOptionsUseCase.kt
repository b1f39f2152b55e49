package com.fenbelio.mobile.following.domain

import com.fenbelio.mobile.R
import com.fenbelio.mobile.following.FollowingOptionInfo

/**
 * The ways to follow a user that the following prompt lists; optionValue is the following type
 * sent with the follow request (0-based, as GetDefaultFollowingOptionUseCase gives the default).
 */
class GetFollowingOptionsUseCase() {
    operator fun invoke(): List<FollowingOptionInfo> = listOf(
        FollowingOptionInfo(R.string.following_option_all_posts, 0, "all_posts", R.drawable.ic_follow_pill_fill, R.string.following_option_all_posts),
        FollowingOptionInfo(R.string.following_option_top_posts, 1, "top_posts", R.drawable.ic_follow_pill, R.string.following_option_top_posts)
    )
}
