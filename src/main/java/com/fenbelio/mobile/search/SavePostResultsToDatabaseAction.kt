package com.fenbelio.mobile.search

import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.engine.db.objectbox.ImgurBox
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity_
import com.fenbelio.mobile.engine.db.objectbox.model.SearchPostsEntity
import com.fenbelio.mobile.engine.db.objectbox.model.SearchPostsEntity_
import com.fenbelio.mobile.engine.db.objectbox.putSafely
import io.reactivex.rxjava3.functions.Consumer
import io.objectbox.query.QueryBuilder

/**
 * Stores a page of search results (a search, a tag's posts, a feed page) under its query, sort and
 * page, as SearchResultFetcher reads them back: the posts, then the page that links to them. A
 * post or page stored before keeps its row, so it is updated rather than added twice. No query is
 * stored as an empty one.
 */
class SavePostResultsToDatabaseAction(
    private val query: String?,
    private val sort: SearchSortType,
    private val page: Int,
) : Consumer<List<GalleryItem>> {

    override fun accept(items: List<GalleryItem>) {
        val postsBox = ImgurBox.boxStore.boxFor(PostEntity::class.java)
        val pagesBox = ImgurBox.boxStore.boxFor(SearchPostsEntity::class.java)

        val posts = items.map { PostEntity.fromLegacyGalleryItem(it) }
        posts.forEach { post ->
            postsBox.query()
                .equal(PostEntity_.postId, post.postId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst()
                ?.let { stored -> post.dbId = stored.dbId }
        }
        postsBox.putSafely(posts)

        val searchPage = SearchPostsEntity(query.orEmpty(), sort.id, page)
        pagesBox.query()
            .equal(SearchPostsEntity_.hash, searchPage.hash, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()
            ?.let { stored -> searchPage.dbId = stored.dbId }
        searchPage.posts.addAll(posts)
        pagesBox.putSafely(searchPage)
    }
}
