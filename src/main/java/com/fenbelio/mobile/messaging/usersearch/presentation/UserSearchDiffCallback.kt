package com.fenbelio.mobile.messaging.usersearch.presentation

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback
import com.fenbelio.mobile.search.UserViewModel

/**
 * The search results' changes: a row is the same user by id, and unchanged while its name,
 * subtitle and avatar are.
 */
class UserSearchDiffCallback : BaseDiffCallback<UserViewModel>() {

    override fun areItemsTheSame(oldItem: UserViewModel, newItem: UserViewModel): Boolean = oldItem.userId == newItem.userId

    override fun areItemContentsTheSame(oldItem: UserViewModel, newItem: UserViewModel): Boolean =
        oldItem.name == newItem.name && oldItem.metadata == newItem.metadata && oldItem.avatarUrl == newItem.avatarUrl
}
