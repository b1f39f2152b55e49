/*
 * Shows an avatar category's name as plain text in a TextView created in code. No layout params or
 * styling are set here.
 */
package com.fenbelio.mobile.profile.avatar.presentation.view.viewholder

import android.view.ViewGroup
import android.widget.TextView
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.profile.avatar.presentation.content.CategoryNameContent
import com.fenbelio.mobile.profile.avatar.presentation.content.ProfileAvatarPickerContent

/**
 * The name of an avatar category, on a row of its own.
 */
class CategoryNameViewHolder(private val textView: TextView) : BaseViewHolder<ProfileAvatarPickerContent>(textView) {

    override fun bind(item: ProfileAvatarPickerContent) {
        // The cast expects this holder to receive only CategoryNameContent. Any other item throws
        // ClassCastException.
        textView.text = (item as CategoryNameContent).name
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup) = CategoryNameViewHolder(TextView(parent.context))
    }
}
