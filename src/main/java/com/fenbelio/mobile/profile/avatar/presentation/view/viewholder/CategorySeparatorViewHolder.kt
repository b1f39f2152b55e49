/*
 * Supplies the row between categories as a bare View that carries no data of its own.
 */
package com.fenbelio.mobile.profile.avatar.presentation.view.viewholder

import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.profile.avatar.presentation.content.ProfileAvatarPickerContent

/**
 * The empty row between two avatar categories.
 */
class CategorySeparatorViewHolder(view: View) : BaseViewHolder<ProfileAvatarPickerContent>(view) {

    /**
     * There is nothing to bind, because every separator looks the same.
     */
    override fun bind(item: ProfileAvatarPickerContent) = Unit

    companion object {
        /**
         * The row is full width and 1 pixel high, so it takes almost no space in the list.
         */
        fun buildViewHolder(parent: ViewGroup) = CategorySeparatorViewHolder(
            View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1) },
        )
    }
}
