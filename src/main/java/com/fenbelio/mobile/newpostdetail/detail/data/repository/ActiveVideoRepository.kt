package com.fenbelio.mobile.newpostdetail.detail.data.repository

import com.fenbelio.mobile.newpostdetail.detail.data.model.video.ActiveVideoModel
import io.reactivex.rxjava3.core.Single

/**
 * Keeps the last played position of each video, one entry per url.
 */
interface ActiveVideoRepository {

    fun getActiveVideos(): Single<List<ActiveVideoModel>>

    fun saveActiveVideo(model: ActiveVideoModel)
}
