package com.fenbelio.mobile.profile.avatar.data.model

/**
 * The avatars that a profile may choose from, by category, as the data layer holds them; the
 * presentation's ProfileAvatars is made from it.
 */
data class ProfileAvatarsModel(val avatarCategoriesList: List<AvatarCategoryModel>) {

    data class AvatarCategoryModel(val name: String, val avatarList: List<AvatarModel>, val isLocked: Boolean)

    data class AvatarModel(val name: String, val url: String, val isLocked: Boolean)
}
