package com.fenbelio.mobile.core.user

/**
 * Represents a user that has been blocked by the current user.
 *
 * @property username The username of the blocked user
 * @property userId The ID of the blocked user
 */
data class BlockedUserData(
    val username: String,
    val userId: String
)
