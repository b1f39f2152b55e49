/*
 * Provides the gallery items for the similar-posts tab, for the postId that is parcelled with the
 * mediator. The first page comes from the similar-posts use case: it is fetched on the IO
 * scheduler and delivered on the main thread. Later pages are empty, which ends paging. Initial
 * items and the last saved page are read from the related-content box, matched on postId, and
 * posts by blocked users are left out. saveItems discards its input, so this mediator never writes
 * to the box.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.mediator

import org.koin.core.qualifier.named

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.functions.Consumer

import android.content.Context
import android.os.Parcelable

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.engine.authentication.ImgurAuth
import com.fenbelio.mobile.engine.db.objectbox.di.BoxType
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchSimilarPostsUseCase

import io.objectbox.Box
import io.objectbox.query.QueryBuilder

import kotlinx.parcelize.Parcelize

import org.koin.core.component.KoinComponent

@Parcelize
class RelatedMediator(
    val postId: String
): GalleryDetailMediator(), KoinComponent {

    /**
     * These are body properties, so they are resolved from Koin whenever the constructor runs,
     * including when the mediator is rebuilt from a parcel.
     */
    private val fetchSimilarPostsUseCase: FetchSimilarPostsUseCase = getKoin().get()
    private val relatedPostsBox: Box<RelatedContentEntity> =
        getKoin().get(named(BoxType.RELATED_CONTENT))

    // Related tab only supports single page results
    override fun fetchItems(page: Int): Observable<List<GalleryItem>> {
        // Negative page numbers fall through and fetch like page 0.
        if (page > 0) {
            return Observable.just(emptyList())//end of list so stop paginating
        }
        // When successResultSafely is null, the emitted list is empty instead of an error.
        return this.fetchSimilarPostsUseCase
            .execute(postId = postId)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .map { result ->
                result.successResultSafely?.map { model -> model.toLegacyGalleryItem() } ?: emptyList()
            }
            .toObservable()
    }

    override fun getVoteSource(context: Context): String {
        return context.getString(R.string.screen_name_similar_posts)
    }

    override fun initialItems(): Observable<List<GalleryItem>> {
        // The match on postId is case-sensitive, and only the first matching entity is used.
        val cachedItem = relatedPostsBox.query()
            .equal(RelatedContentEntity_.postId, postId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()

        if (cachedItem == null) {
            return Observable.just(emptyList())
        }
        // The blocked list is read on each call, so recent blocks take effect the next time items
        // load.
        val imgurAuth = getKoin().get<ImgurAuth>()
        val blockedUserNames = imgurAuth.getBlockedUsersList()

        return Observable.just(
            cachedItem
                .posts
                .filter { postEntity ->
                    blockedUserNames?.contains(postEntity.account?.username) != true
                }
                .map { postEntity -> postEntity.toLegacyGalleryItem() }
        )
    }

    override fun lastSavedPage(): Observable<Int> {
        // When no entity matches, findLong gives null and the page defaults to 0.
        return Observable.just(
            relatedPostsBox.query()
                .equal(RelatedContentEntity_.postId, postId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .property(RelatedContentEntity_.page)
                .findLong()
                ?.toInt() ?: 0
        )
    }

    //We only support single page results
    override fun saveItems(page: Int): Consumer<List<GalleryItem>> {
        // The list passed in is ignored, so fetched items are never cached here.
        return Consumer {
            //no op
        }
    }

}
