/*
 * Loads every stored post for a gallery's filter and sort, optionally drops mature ones, and maps
 * the rest to NewPostModel. The read is deferred until the returned Single is subscribed to.
 */
package com.fenbelio.mobile.engine.db.objectbox.domain

import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.engine.db.objectbox.repository.GalleryRepository
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1
import io.reactivex.rxjava3.core.Single

class FetchAllPostsFromGalleryUseCaseImpl(
    private val galleryRepository: GalleryRepository
) : FetchAllPostsFromGalleryUseCase {

    /**
     * fromCallable runs the read on the subscriber's thread. A repository exception reaches
     * onError.
     */
    override fun execute(galleryRequest: GalleryRequestV1, isSafeForWork: Boolean): Single<List<NewPostModel>> =
        Single.fromCallable {
            // When isSafeForWork is false, every post passes the filter. When it is true, only
            // posts with isMature false remain, still in page order.
            galleryRepository.fetchAllPosts(galleryRequest)
                .filter { !isSafeForWork || !it.isMature }
                .map { NewPostModel.fromDbModel(it) }
        }
}
