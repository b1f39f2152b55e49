package com.fenbelio.mobile.common.ui.view.newgrid

import androidx.annotation.DrawableRes

/**
 * [BindablePost] model extension specific to grid posts. Contains the grid post specific metadata needed to show a
 * reasonably informative grid view item.
 */
interface BindableGridPost : BindablePost {

    val accoladeIconUrl: String?
    val accoladeBorderColors: List<String>?
    val thumbWidth: Int
    val thumbHeight: Int
    val thumbImageId: String
    val isThumbAnimated: Boolean

    /**
     * Lint checks that assigned values are drawable resource ids. Null is allowed.
     */
    @get:DrawableRes
    val adTileResId: Int?

    /**
     * Current viewer status. True if you have upvoted this post.
     */
    val upvoted: Boolean

    /**
     * Current viewer status. True if you have downvoted this post.
     */
    val downvoted: Boolean
}
