package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.mediator

import Gc.b_2

import Ta.o

import Wa.g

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

import wc.a_2

@Parcelize
class RelatedMediator(
    val postId: String
): GalleryDetailMediator(), a_2 {

    private val fetchSimilarPostsUseCase: FetchSimilarPostsUseCase = getKoin().get()
    private val relatedPostsBox: Box<RelatedContentEntity> =
        getKoin().get(b_2.c(BoxType.RELATED_CONTENT))

    // Related tab only supports single page results
    override fun fetchItems(page: Int): o<List<GalleryItem>> {
        // Only page 0 is fetched; returning an empty list for any later page ends pagination.
        if (page > 0) {
            return o.just(emptyList())//end of list so stop paginating
        }
        // A failed or missing result becomes an empty list, not an error.
        return this.fetchSimilarPostsUseCase
            .execute(postId = postId)
            .x(rb.a_2.b())
            .p(Sa.b_2.d())
            .o { result ->
                result.successResultSafely?.map { model -> model.toLegacyGalleryItem() } ?: emptyList()
            }
            .toObservable()
    }

    override fun getVoteSource(context: Context): String {
        return context.getString(R.string.screen_name_similar_posts)
    }

    override fun initialItems(): o<List<GalleryItem>> {
        // Matches postId exactly, case included; with no cached entry the initial list is empty.
        val cachedItem = relatedPostsBox.query()
            .l(RelatedContentEntity_.postId, postId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .S()

        if (cachedItem == null) {
            return o.just(emptyList())
        }
        val imgurAuth = getKoin().get<ImgurAuth>()
        val blockedUserNames = imgurAuth.getBlockedUsersList()

        // Drops posts whose author's username is in the blocked list; when that list is null,
        // every post is kept.
        return o.just(
            cachedItem
                .posts
                .filter { postEntity ->
                    blockedUserNames?.contains(postEntity.account?.username) != true
                }
                .map { postEntity -> postEntity.toLegacyGalleryItem() }
        )
    }

    /**
     * Reads the saved page from this post's cached entry, matched the same case-sensitive way as
     * above.
     */
    override fun lastSavedPage(): o<Int> {
        return o.just(
            relatedPostsBox.query()
                .l(RelatedContentEntity_.postId, postId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .property(RelatedContentEntity_.page)
                .b()
                .toInt()
        )
    }

    //We only support single page results
    override fun saveItems(page: Int): g<MutableList<out Parcelable>> {
        return g {
            //no op
        }
    }

}
