/*
 * Holds one user search result: username, id, avatar, reputation label and score, trophies.
 */
package com.fenbelio.mobile.destinations.messaging.usersearch.data

data class UserSearchData(
    val username: String,
    val userId: String,
    val avatar: String,
    val reputationName: String,
    val reputation: Long,
    val trophiesCount: Int,
)
