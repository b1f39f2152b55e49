package com.fenbelio.mobile.following.domain

import com.fenbelio.mobile.R
import com.fenbelio.mobile.following.FollowingOptionInfo

/**
 * The options shown for a user already followed: switch to another following type, or unfollow
 * (a negative optionValue, which FollowingUserViewModel treats as unfollow).
 */
class GetUnfollowingOptionsUseCase() {
    operator fun invoke(): List<FollowingOptionInfo> = GetFollowingOptionsUseCase().invoke() +
        FollowingOptionInfo(R.string.following_option_unfollow, -1, "unfollow", R.drawable.ic_ban_large, R.string.following_option_unfollow)
}
