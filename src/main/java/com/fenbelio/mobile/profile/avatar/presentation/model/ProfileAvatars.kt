/*
 * Converts the data-layer avatar model into presentation models, copying each category and each of
 * its avatars field by field. Category and avatar order is kept exactly as in the source lists.
 */
package com.fenbelio.mobile.profile.avatar.presentation.model

import com.fenbelio.mobile.profile.avatar.data.model.ProfileAvatarsModel

data class ProfileAvatars(val categoriesList: List<ProfileAvatarCategory>) {
    companion object {
        fun fromDataModel(dataModel: ProfileAvatarsModel): ProfileAvatars {
            val categoriesList = mutableListOf<ProfileAvatarCategory>()

            for (avatarCategoryModel in dataModel.avatarCategoriesList) {
                val avatarList = mutableListOf<ProfileAvatar>()

                // Each category gets its own fresh list, so an empty source category yields an
                // empty avatarList instead of being skipped.
                for (avatarModel in avatarCategoryModel.avatarList) {
                    avatarList += ProfileAvatar(
                            name = avatarModel.name,
                            url = avatarModel.url,
                            isLocked = avatarModel.isLocked)
                }

                categoriesList += ProfileAvatarCategory(
                        name = avatarCategoryModel.name,
                        avatarList = avatarList,
                        isLocked = avatarCategoryModel.isLocked)
            }

            return ProfileAvatars(categoriesList)
        }
    }
}
