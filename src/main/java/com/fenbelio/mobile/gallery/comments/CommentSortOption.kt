package com.fenbelio.mobile.gallery.comments

/**
 * The order of a post's comments; [pathComponent] is the sort's segment in the comments API path.
 */
enum class CommentSortOption(val pathComponent: String) {
    BEST("best"),
    NEW("new"),
}
