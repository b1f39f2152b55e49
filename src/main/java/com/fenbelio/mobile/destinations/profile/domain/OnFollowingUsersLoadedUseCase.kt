/*
 * Wraps each loaded following-user record in a FollowingUser and appends them, in input order,
 * after the existing content in a new list. The list passed in is left unchanged.
 */
package com.fenbelio.mobile.destinations.profile.domain

import com.fenbelio.mobile.core.user.FollowingUserData
import com.fenbelio.mobile.destinations.profile.presentation.FollowingUser
import com.fenbelio.mobile.destinations.profile.presentation.FollowingUserContent

class OnFollowingUsersLoadedUseCase {
    operator fun invoke(
        items: List<FollowingUserData>,
        currentContentList: List<FollowingUserContent> = emptyList(),
    ): List<FollowingUserContent> {
        // Copying first means neither the empty default nor a read-only caller list is ever
        // mutated.
        val newContentList = ArrayList(currentContentList)

        val newUsers = items.map { item ->
            FollowingUser(data = item)
        }

        newContentList += newUsers

        return newContentList
    }
}
