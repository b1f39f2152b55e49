/*
 * Holds a single username string as an immutable value object.
 */
package com.fenbelio.mobile.profile.data.model

/**
 * As a data class, its equality and hash code depend only on username.
 */
data class MutedUserModel(
    val username: String,
)
