/*
 * Callbacks for clicks, long clicks and load success or failure of a reaction preview.
 */
package com.fenbelio.mobile.gallery.comments.view

import com.fenbelio.mobile.common.model.ImageItem

interface ReactionPreviewListener {
    fun onReactionClicked(imageItem: ImageItem?)
    fun onReactionLongClicked(imageItem: ImageItem?): Boolean
    fun onReactionLoaded()
    fun onReactionLoadFailed(exception: Exception)
}
