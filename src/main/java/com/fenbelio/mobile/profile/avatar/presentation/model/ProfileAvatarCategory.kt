/*
 * Presentation grouping of avatars under a named category with its own lock flag.
 */
package com.fenbelio.mobile.profile.avatar.presentation.model

data class ProfileAvatarCategory(val name: String, val avatarList: List<ProfileAvatar>, val isLocked: Boolean)
