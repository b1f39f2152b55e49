/*
 * Adapts a NewPostModel into the bindable fields of a POST grid cell, tagged with its source page.
 * An ad post with a non-null adTile takes its title, thumbnail id, size and animation flag from
 * the tile. Every field is computed once, at construction.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.content

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.common.ui.view.newgrid.BindableGridPost
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote

internal data class GalleryGridPostContent(
    val data: NewPostModel,
    val galleryType: GalleryType,
    val gallerySort: GallerySort,
    override val page: Int,
) : GalleryPostContent(Type.POST), BindableGridPost {
    /**
     * Only tiles of adType 1 use the tile id. Other ad types keep the post id, so adType 3 keeps
     * data.id.
     */
    override val postId = if (data.isAd && data.adTile != null && data.adTile.adType == 1) {
        data.adTile.id
    } else {
        data.id
    }
    override val pointCount = data.pointCount
    override val isTileAd = data.isAd && data.adTile != null

    override val title = if (data.isAd && data.adTile != null) data.adTile.title else data.title

    override val url = data.url

    override val numPostImages = data.imageCount

    override val isThumbAnimated = if (data.isAd && data.adTile != null) data.adTile.animated else data.coverMediaItem?.isAnimated ?: false

    /**
     * For non-ad posts, the cover media item wins. When it is null, the post's coverId, width and
     * height are used instead.
     */
    override val thumbImageId = if (data.isAd && data.adTile != null) data.adTile.id else data.coverMediaItem?.id ?: data.coverId

    override val thumbWidth = if (data.isAd && data.adTile != null) data.adTile.width else data.coverMediaItem?.width ?: data.width

    override val thumbHeight = if (data.isAd && data.adTile != null) data.adTile.height else data.coverMediaItem?.height ?: data.height

    override val accoladeIconUrl = data.accoladeData?.url

    override val accoladeBorderColors = data.accoladeData?.borderColors

    override val adTile = data.adTile

    /**
     * Null for non-ads. adType 1 and 3 each pick an icon; any other type gets none.
     */
    override val adTileResId = if (!data.isAd || data.adTile == null) {
        null
    } else {
        when (data.adTile.adType) {
            1 -> R.drawable.ic_adtile
            3 -> R.drawable.ic_adtile_variable
            else -> null
        }
    }

    override val upvoted = Vote.getVoteFromVoteString(data.vote) == Vote.UPVOTE

    override val downvoted = Vote.getVoteFromVoteString(data.vote) == Vote.DOWNVOTE
}
