package com.fenbelio.mobile.engine.db.objectbox.domain

import com.fenbelio.mobile.ImgurApplication

/**
 * Keeps the list of usernames the user blocked (read through ImgurAuth.getBlockedUsersList):
 * adds [usersToAdd] and takes out [usersToRemove], or with [replace] sets the list to
 * [usersToAdd].
 */
class UpdateBlockedUsersUseCase {

    fun execute(
        usersToAdd: List<String>?,
        usersToRemove: List<String>? = null,
        replace: Boolean = false,
    ) {
        val imgurAuth = ImgurApplication.component().imgurAuth()
        val blockedUsers = if (replace) {
            LinkedHashSet()
        } else {
            LinkedHashSet(imgurAuth.blockedUsersList.orEmpty())
        }
        usersToAdd?.let { blockedUsers.addAll(it) }
        usersToRemove?.let { blockedUsers.removeAll(it.toSet()) }
        imgurAuth.setBlockedUsersList(blockedUsers.toList())
    }
}
