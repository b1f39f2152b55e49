/*
 * Stores a user's appreciation provider: name, icon URL and credentials, with enabled defaulting
 * to true and banned to false.
 */
package com.fenbelio.mobile.engine.db.objectbox.model

import io.objectbox.annotation.Entity

@Entity
data class AppreciationEntity (
    var dbId: Long = 0L,
    var id: Long = 0L,
    var username: String = "",
    var providerName: String = "",
    var providerIconUrl: String = "",
    var providerCredentials: String = "",
    var isAppreciationEnabled: Boolean = true,
    var isBanned: Boolean = false
)
