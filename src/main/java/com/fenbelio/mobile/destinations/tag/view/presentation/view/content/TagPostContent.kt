/*
 * Wraps one post's data model as a bindable grid tile. Each tile value is read from data once,
 * when the object is built, and as a data class its equality rests on data alone.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.content

import com.fenbelio.mobile.common.model.posts.NewPostAdTileModel
import com.fenbelio.mobile.common.ui.view.newgrid.BindableGridPost
import com.fenbelio.mobile.destinations.tag.view.data.model.TagPostDataModel

data class TagPostContent(val data: TagPostDataModel) : TagContent(Type.POST), BindableGridPost {

    override val title = data.title
    override val url = ""
    override val pointCount = data.numPoints

    override val isThumbAnimated = data.isThumbAnimated

    /**
     * Ad and accolade values start empty, and their setters are private to this class.
     */
    override var adTile: NewPostAdTileModel? = null
        private set
    override var adTileResId: Int? = null
        private set
    override var isTileAd = false
        private set
    override var accoladeBorderColors: List<String>? = null
        private set
    override var accoladeIconUrl: String? = null
        private set

    /**
     * A null thumbnail id becomes an empty string, so this value is never null.
     */
    override val thumbImageId = data.thumbImageId ?: ""
    override val thumbWidth = data.thumbWidth
    override val thumbHeight = data.thumbHeight
    override val numPostImages = data.numImages
    override val postId = data.id
    override val upvoted = data.upvoted
    override val downvoted = data.downvoted
}
