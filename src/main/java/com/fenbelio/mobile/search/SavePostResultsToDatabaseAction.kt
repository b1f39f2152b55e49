/*
 * Runs in one transaction on the shared ImgurBox store. On page 0 it first deletes the stored
 * search pages of the same query and sort id. It then upserts each post, matched by postId, and
 * last writes a new search page row linked to those posts. A null query is stored and matched as
 * the empty string, so it shares rows with an empty query.
 */
package com.fenbelio.mobile.search

import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.engine.db.objectbox.ImgurBox
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity_
import com.fenbelio.mobile.engine.db.objectbox.model.SearchPostsEntity
import com.fenbelio.mobile.engine.db.objectbox.model.SearchPostsEntity_
import com.fenbelio.mobile.engine.db.objectbox.putSafely
import com.fenbelio.mobile.engine.db.objectbox.runInTxSafely
import io.objectbox.query.QueryBuilder
import io.reactivex.rxjava3.functions.Consumer

/**
 * Stores one page of search results under its query, sort and page, so that
 * SearchResultFetcher.loadResultsFromDatabase can show the search again. Page 0 starts the
 * stored results of that query and sort again.
 */
class SavePostResultsToDatabaseAction(
    private val query: String?,
    private val sortType: SearchSortType,
    private val page: Int,
) : Consumer<List<GalleryItem>> {

    override fun accept(items: List<GalleryItem>) {
        val searchTerm = query ?: ""
        ImgurBox.boxStore.runInTxSafely(Runnable {
            val searchPostsBox = ImgurBox.boxStore.boxFor(SearchPostsEntity::class.java)
            val postEntityBox = ImgurBox.boxStore.boxFor(PostEntity::class.java)
            // Later pages only add a row, so saving the same page above 0 twice leaves two rows
            // for it.
            if (page == 0) {
                val storedPages = searchPostsBox.query()
                    .equal(SearchPostsEntity_.query, searchTerm, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .and()
                    .equal(SearchPostsEntity_.searchSortType, sortType.id.toLong())
                    .build()
                // Only the page rows go; the posts they linked stay in the post box.
                searchPostsBox.remove(*storedPages.findIds())
            }

            // A post stored before keeps its row and gets the new content.
            val posts = items.map { item ->
                val stored = postEntityBox.query()
                    .equal(PostEntity_.postId, item.id, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build().findFirst()
                PostEntity.fromLegacyGalleryItem(item, stored?.dbId ?: 0)
            }
            // Posts are put before the page that links them, so each has its row first.
            postEntityBox.putSafely(posts)

            val searchPostsEntity = SearchPostsEntity(searchTerm, sortType.id, page)
            searchPostsEntity.posts.addAll(posts)
            searchPostsBox.putSafely(searchPostsEntity)
        })
    }
}
