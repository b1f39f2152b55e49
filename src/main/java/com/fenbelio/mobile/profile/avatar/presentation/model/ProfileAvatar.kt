/*
 * Immutable presentation value for one selectable avatar and its lock state.
 */
package com.fenbelio.mobile.profile.avatar.presentation.model

data class ProfileAvatar(val name: String, val url: String, val isLocked: Boolean)
