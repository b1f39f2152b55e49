/*
 * Holds a post author's id, username and avatar URL, and appreciations default to an empty list.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.post

import com.fenbelio.mobile.profileV1.data.model.AppreciationProviderMetadataModel

data class AccountModel(
    val id: String,
    val username: String,
    val avatarUrl: String,
    val appreciations: List<AppreciationProviderMetadataModel> = listOf()
)
