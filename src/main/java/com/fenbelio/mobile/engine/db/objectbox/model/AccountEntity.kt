/*
 * Holds one stored account: numeric id, username, access and refresh tokens, and an accountType
 * string meant to hold one of the companion's TYPE_ values.
 */
package com.fenbelio.mobile.engine.db.objectbox.model

import io.objectbox.annotation.Entity

@Entity
data class AccountEntity (
    var dbId: Long = 0L,
    var accountId: Long = 0L,
    var username: String? = null,
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var accountType: String? = null,
    @Deprecated(message = "Use FetchBlockedUsersUseCase instead whenever possible")
    var blockedUsers: List<String>? = ArrayList()
) {
    /**
     * accountType is a plain nullable String, so nothing here rejects values outside these
     * constants.
     */
    companion object {
        const val TYPE_FIRST_PARTY: String = "imgur"
        const val TYPE_FACEBOOK: String = "facebook"
        const val TYPE_TWITTER: String = "twitter"
        const val TYPE_GOOGLE: String = "google"
        const val TYPE_YAHOO: String = "yahoo"
    }
}
