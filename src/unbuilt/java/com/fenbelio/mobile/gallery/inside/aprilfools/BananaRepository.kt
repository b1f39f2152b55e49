/*
 * A pass-through to GalleryObservables: both methods return its o<BananaData> for the post hash
 * unchanged, one reading scores and one posting the user's rating.
 */
package com.fenbelio.mobile.gallery.inside.aprilfools

import com.fenbelio.mobile.common.model.BananaData
import com.fenbelio.mobile.gallery.grid.GalleryObservables
import zo.o

/**
 * Repository to request banana scores and submit the user score.
 */
class BananaRepository {

    fun getBananasForPost(hash: String): o<BananaData> {
        return GalleryObservables.getBananasForPost(hash)
    }

    fun postUserBananaRating(hash: String, userRating: Long): o<BananaData> {
        return GalleryObservables.postBananasForPost(hash, userRating)
    }
}
