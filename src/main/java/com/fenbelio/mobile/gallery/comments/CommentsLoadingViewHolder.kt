/*
 * Row view holder for the comments loading state. On creation it assigns the given view id, which
 * defaults to comments_loading, and pads all four sides by 12dp converted to pixels.
 */
package com.fenbelio.mobile.gallery.comments

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.UnitUtils

/**
 * View holder shown while comments are loading.
 */
class CommentsLoadingViewHolder @JvmOverloads constructor(
    itemView: View,
    viewId: Int = R.id.comments_loading
) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.id = viewId
        val padding = UnitUtils.dpToPx(12f).toInt()
        itemView.setPadding(padding, padding, padding, padding)
    }
}
