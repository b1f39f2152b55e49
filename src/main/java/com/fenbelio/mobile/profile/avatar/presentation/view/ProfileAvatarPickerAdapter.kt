/*
 * Recycler adapter for the avatar picker, which shows one flat list of content items of three
 * kinds: category names, avatars and category separators. getItemViewType reports each item's
 * adapterTypeId, and onCreateViewHolder turns that id back into a Type to build the matching view
 * holder.
 */
package com.fenbelio.mobile.profile.avatar.presentation.view

import android.view.ViewGroup

import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.profile.avatar.presentation.content.ProfileAvatarPickerContent
import com.fenbelio.mobile.profile.avatar.presentation.content.ProfileAvatarPickerContent.Type
import com.fenbelio.mobile.profile.avatar.presentation.view.viewholder.AvatarViewHolder
import com.fenbelio.mobile.profile.avatar.presentation.view.viewholder.CategoryNameViewHolder
import com.fenbelio.mobile.profile.avatar.presentation.view.viewholder.CategorySeparatorViewHolder

class ProfileAvatarPickerAdapter : BaseAdapter<ProfileAvatarPickerContent>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ProfileAvatarPickerContent> {
        // viewType is the adapterTypeId produced by getItemViewType below; any id that maps to
        // none of the three handled types ends in a RuntimeException.
        val type = ProfileAvatarPickerContent.getTypeFromAdapterTypeId(viewType)
        return when (type) {
            ProfileAvatarPickerContent.Type.CATEGORY_NAME -> CategoryNameViewHolder.buildViewHolder(parent)
            ProfileAvatarPickerContent.Type.AVATAR -> AvatarViewHolder.buildViewHolder(parent)
            ProfileAvatarPickerContent.Type.CATEGORY_SEPARATOR -> CategorySeparatorViewHolder.buildViewHolder(parent)
            else -> throw RuntimeException("${ProfileAvatarPickerAdapter::class.java.simpleName}: Unknown type ID $viewType")
        }
    }

    override fun getItemViewType(position: Int) =
            itemList[position].type.adapterTypeId
}
