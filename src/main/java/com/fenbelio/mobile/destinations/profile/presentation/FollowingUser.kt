/*
 * Wraps followed-account data as a USER list item keyed by the account id's text.
 */
package com.fenbelio.mobile.destinations.profile.presentation

import com.fenbelio.mobile.core.user.FollowingUserData

data class FollowingUser(
    val data: FollowingUserData
) : FollowingUserContent(
    type = Type.USER,
    key = data.accountId.toString()
)
