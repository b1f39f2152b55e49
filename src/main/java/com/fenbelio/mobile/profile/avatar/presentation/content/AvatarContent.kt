package com.fenbelio.mobile.profile.avatar.presentation.content

import com.fenbelio.mobile.profile.avatar.presentation.model.ProfileAvatar

/**
 * An avatar that can be picked.
 */
data class AvatarContent(val data: ProfileAvatar) : ProfileAvatarPickerContent(Type.AVATAR)
