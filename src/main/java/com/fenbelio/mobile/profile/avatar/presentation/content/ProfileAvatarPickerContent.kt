package com.fenbelio.mobile.profile.avatar.presentation.content

/**
 * One row of the avatar picker: a category's name, an avatar, or the separator between
 * categories. Its type's adapterTypeId is the adapter's view type.
 */
sealed class ProfileAvatarPickerContent(val type: Type) {

    enum class Type(val adapterTypeId: Int) {
        CATEGORY_NAME(0),
        AVATAR(1),
        CATEGORY_SEPARATOR(2),
    }

    companion object {
        @JvmStatic
        fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type? = Type.values().firstOrNull { it.adapterTypeId == adapterTypeId }
    }
}

data class CategoryNameContent(val name: String) : ProfileAvatarPickerContent(Type.CATEGORY_NAME)

object CategorySeparatorContent : ProfileAvatarPickerContent(Type.CATEGORY_SEPARATOR)
