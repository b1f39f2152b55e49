/*
 * Holds a muted user's username, taken from an item's url.
 */
package com.fenbelio.mobile.profile.blockedusers.data.model

data class MutedUserModel(
    val username:String
)
