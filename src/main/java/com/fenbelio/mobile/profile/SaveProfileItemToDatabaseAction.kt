/*
 * Persists one page of gallery items for a username and profile post type, as a Consumer. Inside a
 * single runInTxSafely block it first drops the stored page records for that pair when the page is
 * 0. Each item is then merged with any stored post that has the same postId, and the posts are
 * saved. Finally it writes a ProfilePostsEntity that links the page number to its posts and to
 * their order entities.
 */
package com.fenbelio.mobile.profile

import io.reactivex.rxjava3.functions.Consumer
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.engine.db.objectbox.ImgurBox
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity_
import com.fenbelio.mobile.engine.db.objectbox.model.ProfilePostsEntity
import com.fenbelio.mobile.engine.db.objectbox.model.ProfilePostsEntity_
import com.fenbelio.mobile.engine.db.objectbox.model.ProfilePostsOrderEntity
import com.fenbelio.mobile.engine.db.objectbox.putSafely
import com.fenbelio.mobile.engine.db.objectbox.runInTxSafely
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView
import io.objectbox.query.QueryBuilder

class SaveProfileItemToDatabaseAction(
        private val username: String,
        private val profilePostType: ProfileFavoritesView.ProfilePostType,
        private val page: Int
        ) : Consumer<List<@JvmSuppressWildcards GalleryItem>> {

    override fun accept(items: List<GalleryItem>) {
        ImgurBox.boxStore.runInTxSafely(Runnable {
            val profilePostBoxStore = ImgurBox.boxStore.boxFor(ProfilePostsEntity::class.java)
            val postEntityBoxStore = ImgurBox.boxStore.boxFor(PostEntity::class.java)
            val postOrderEntityBoxStore = ImgurBox.boxStore.boxFor(ProfilePostsOrderEntity::class.java)
            // Unlike the folder action, this removal runs even when items is empty, so an empty
            // first page clears every stored page record for the pair. Only ProfilePostsEntity
            // rows are removed here; PostEntity and order rows are left as they are.
            if (page == 0) {
                val currentProfilePostsEntityOrders = profilePostBoxStore.query()
                        .equal(ProfilePostsEntity_.username, username, QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .and()
                        .equal(ProfilePostsEntity_.profilePostType, profilePostType.id.toLong())
                        .build()
                   profilePostBoxStore.remove(*currentProfilePostsEntityOrders.findIds())
            }

            val posts = items.map { PostEntity.fromLegacyGalleryItem(it) }
            // Order entities are built in the same sequence as items, so their list order mirrors
            // the received order.
            val postsOrder = items.map {  ProfilePostsOrderEntity(it.id, username, profilePostType.id) }
            val updatedPostEntities = mutableListOf<PostEntity>()

            posts.forEach {
                var updatedPostEntity = it;

                // This runs one case-sensitive query per post. findFirst returns null when no post
                // with that postId is stored yet.
                val currentPostEntity = postEntityBoxStore.query().equal(PostEntity_.postId, it.postId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
                // Keep the stored post but refresh its counts and content
                if (currentPostEntity != null) {
                    // Only the ten listed fields come from the new item; every other field keeps
                    // its stored value.
                    updatedPostEntity = currentPostEntity.copy(
                            pointCount = it.pointCount,
                            commentCount = it.commentCount,
                            upvoteCount = it.upvoteCount,
                            downvoteCount = it.downvoteCount,
                            description = it.description,
                            title = it.title,
                            media = it.media,
                            cover = it.cover,
                            favorite = it.favorite,
                            isSharedWithCommunity = it.isSharedWithCommunity,
                    )
                }
                // An item with no stored match is kept exactly as it was converted.
                updatedPostEntities.add(updatedPostEntity);
            }

            // The merged posts are saved before they are linked to the page record below.
            postEntityBoxStore.putSafely(updatedPostEntities)

            // Each call creates its own record for this page number, and a later page 0 removes
            // all of them for the pair.
            val profilePostsEntity = ProfilePostsEntity(username, profilePostType.id, page)
            // clear followed by addAll leaves the relations holding exactly this page's merged
            // posts and order entities, in item order.
            profilePostsEntity.posts.clear()
            profilePostsEntity.posts.addAll(updatedPostEntities)
            profilePostsEntity.postsOrder.clear()
            profilePostsEntity.postsOrder.addAll(postsOrder)

            profilePostBoxStore.putSafely(profilePostsEntity)
            // The order entities are also put directly into their own box.
            postOrderEntityBoxStore.putSafely(postsOrder)
            profilePostBoxStore.closeThreadResources();
            postOrderEntityBoxStore.closeThreadResources();
            postEntityBoxStore.closeThreadResources();
        })
    }
}
