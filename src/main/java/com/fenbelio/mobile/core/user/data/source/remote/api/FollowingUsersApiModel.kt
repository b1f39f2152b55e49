/*
 * Wraps the data array of the follow-list response and converts it into FollowingUserData.
 */
package com.fenbelio.mobile.core.user.data.source.remote.api

import com.fenbelio.mobile.core.user.FollowingUserData
import com.squareup.moshi.Json

data class FollowingUsersApiModel(
    @Json(name = "data")
    var list: List<FollowingUserApiModel> = listOf()
) {

    companion object {

        /**
         * Maps entries in order; an empty list gives an empty result, but one entry lacking id,
         * username or type throws IllegalArgumentException and fails the whole list.
         */
        fun toFollowingUserData(apiModel: FollowingUsersApiModel): List<FollowingUserData> {
            return apiModel.list.map {
                if (it.accountId == null || it.username == null || it.followingType == null) {
                    throw IllegalArgumentException("FollowingUserApiModel is missing required fields")
                } else {
                    FollowingUserData(
                        it.accountId!!,
                        it.username!!,
                        it.followingType!!
                    )
                }
            }
        }
    }
}
