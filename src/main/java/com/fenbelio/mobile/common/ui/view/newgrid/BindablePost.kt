package com.fenbelio.mobile.common.ui.view.newgrid

import com.fenbelio.mobile.common.model.posts.NewPostAdTileModel

/**
 * Basic interface for any model that can be bound to a post view.
 * This interface has the attributes common to all such posts.
 */
interface BindablePost {

    /**
     * These members are shared by every post view. BindableGridPost adds the thumbnail, accolade
     * and vote fields.
     */
    val postId: String
    val title: String
    val url: String
    val isTileAd: Boolean
    val numPostImages: Int
    val pointCount: Int
    val adTile: NewPostAdTileModel?
}
