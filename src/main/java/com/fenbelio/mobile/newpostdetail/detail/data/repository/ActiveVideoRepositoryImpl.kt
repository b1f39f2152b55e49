/*
 * Stores the played positions of videos as ActiveVideoEntity rows in an ObjectBox box, matching
 * rows and models by url, progress and length. Reads wait for a subscriber and run on the io
 * scheduler. Saves run at once on the caller's thread and replace any earlier row for the same
 * url.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.repository

import com.fenbelio.mobile.engine.db.objectbox.model.ActiveVideoEntity
import com.fenbelio.mobile.engine.db.objectbox.model.ActiveVideoEntity_
import com.fenbelio.mobile.newpostdetail.detail.data.model.video.ActiveVideoModel
import com.fenbelio.mobile.engine.db.objectbox.putSafely
import io.objectbox.Box
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ActiveVideoRepositoryImpl(
    private val activeVideoBox: Box<ActiveVideoEntity>
) : ActiveVideoRepository {

    override fun getActiveVideos(): Single<List<ActiveVideoModel>> {
        // Each subscription reads the box again, and an empty box gives an empty list.
        return Single.fromCallable {
            activeVideoBox.all.map { ActiveVideoModel(it.url, it.progress, it.length) }
        }.subscribeOn(Schedulers.io())
    }

    override fun saveActiveVideo(model: ActiveVideoModel) {
        // One entry per url: an earlier entry of the same video is replaced.
        activeVideoBox.query(ActiveVideoEntity_.url.equal(model.url)).build().use { it.remove() }
        activeVideoBox.putSafely(ActiveVideoEntity(url = model.url, progress = model.progress, length = model.length))
    }
}
