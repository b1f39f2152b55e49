package com.fenbelio.mobile.gallery.comments

/**
 * The order of a post's comments; [apiPathComponent] is the sort's segment in the comments API path.
 */
enum class CommentSortOption(val apiPathComponent: String) {
    BEST("best"),
    NEW("new"),
}
