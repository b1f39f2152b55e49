package com.fenbelio.mobile.chat

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.User

fun Channel.getChannelNameOrMembers(currentUser: User): String {
    return name.takeIf { it.isNotEmpty() }
        ?: members.getOtherUsers(currentUser).take(3).map { it.name }.joinToString(", ").let {
            val otherMembersSize = members.getOtherUsers(currentUser).size
            if (otherMembersSize > 3) {
                "$it..."
            } else {
                it
            }
        }
}

fun List<Member>.getOtherUsers(currentUser: User): List<User> {
    return filter { it.userId != currentUser.id }.map { it.user }
}
