/*
 * A gallery item for a promoted post that also carries a per-position id.
 */
package com.fenbelio.mobile.gallery.inside.ads

import com.fenbelio.mobile.common.model.GalleryItemApiModel

open class PromotedPostViewModel(position: Int, hashId: String) : GalleryItemApiModel(hashId) {
    val uniqueId: String

    init {
        // Appends the position to the hash, so "abc" at position 3 becomes "abc3". The same post
        // at two positions gets two ids.
        uniqueId = hashId + position
    }
}
