package com.fenbelio.mobile.gallery.comments

import androidx.annotation.StringRes
import com.fenbelio.mobile.R

/**
 * The order of a post's comments; [apiPathComponent] is the sort's segment in the comments API path,
 * [displayTextResId] its name in the sort menus.
 */
enum class CommentSortOption(val apiPathComponent: String, @StringRes val displayTextResId: Int) {
    BEST("best", R.string.gallery_sort_best),
    NEW("new", R.string.gallery_sort_newest),
}
