/*
 * Implements the gallery cache on two ObjectBox boxes: posts, and pages that link to them by
 * filter, sort and page number. Reads and removals find pages through one filter-and-sort query.
 * Removing a post first deletes its comments through RemovePostCommentsUseCase.
 */
package com.fenbelio.mobile.engine.db.objectbox.repository

import com.fenbelio.mobile.engine.db.objectbox.domain.RemovePostCommentsUseCase
import com.fenbelio.mobile.engine.db.objectbox.model.GalleryPostsEntity
import com.fenbelio.mobile.engine.db.objectbox.model.GalleryPostsEntity_
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity_
import com.fenbelio.mobile.engine.db.objectbox.putSafely
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1
import io.objectbox.Box
import io.objectbox.query.QueryBuilder

class GalleryRepositoryImpl(
    private val galleryBox: Box<PostEntity>,
    private val galleryPostsBox: Box<GalleryPostsEntity>,
) : GalleryRepository {

    /**
     * Created directly, not injected; it looks up the comments box in Koin on first use.
     */
    private val removePostComments = RemovePostCommentsUseCase()

    override fun savePosts(posts: List<PostEntity>, filter: String, sort: String, page: Int) {
        // A post or page stored before is replaced (postId and hash are unique, replacing on
        // conflict), so saving a page again keeps one copy.
        galleryBox.putSafely(posts)
        // The page is put after its posts, so its relation links rows that already exist.
        GalleryPostsEntity(filter, sort, page).apply {
            // The relation keeps the list order, which fetchAllPosts returns within the page.
            this.posts.addAll(posts)
        }.also { galleryPostsBox.putSafely(it) }
    }

    override fun clearPosts(request: GalleryRequestV1) {
        // Comments go first, while each post's id is still at hand. Then the page's posts are
        // removed, and finally the pages.
        val pages = findPages(request)
        pages.forEach { page ->
            page.posts.forEach { post -> removePostComments(post) }
            galleryBox.remove(page.posts)
        }
        galleryPostsBox.remove(pages)
    }

    /**
     * Pages are sorted by number before flattening. Pages stored as 3, 1, 2 are returned as the
     * posts of 1, then 2, then 3.
     */
    override fun fetchAllPosts(request: GalleryRequestV1): List<PostEntity> =
        findPages(request)
            .sortedBy { it.galleryPage }
            .flatMap { it.posts }

    /**
     * With pages 1 to 4 stored, this returns 4.
     */
    override fun fetchLastPage(request: GalleryRequestV1): Int =
        findPages(request).maxOfOrNull { it.galleryPage } ?: 0

    override fun removePost(postId: String) {
        // An unknown id returns with nothing removed. Only the first matching post is taken.
        val post = findPost(postId) ?: return
        removePostComments(post)
        galleryBox.remove(post)
    }

    private fun findPost(postId: String): PostEntity? =
        galleryBox.query()
            .equal(PostEntity_.postId, postId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()

    /**
     * Matches all pages of the filter and sort, whatever their number. Strings must equal what
     * savePosts received, case included, or nothing is found.
     */
    private fun findPages(request: GalleryRequestV1): List<GalleryPostsEntity> =
        galleryPostsBox.query()
            .equal(GalleryPostsEntity_.galleryFilter, request.type.apiParam, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .and()
            .equal(GalleryPostsEntity_.gallerySort, request.sort.param, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .find()
}
