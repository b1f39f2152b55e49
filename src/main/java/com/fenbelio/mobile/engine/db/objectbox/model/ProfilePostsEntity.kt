/*
 * ObjectBox entity for one page of a user's profile posts of one type, holding a relation to the
 * posts and a second relation of order entries that fix their sequence. The secondary constructor
 * derives the hash key from username, type and page. Both relations are created in the init block,
 * which also runs for the secondary constructor because it delegates to the primary one. The two
 * order methods only change the in-memory relation, which is written out when the entity is
 * stored.
 */
package com.fenbelio.mobile.engine.db.objectbox.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class ProfilePostsEntity(
        @Id
        var dbId: Long = 0,
        val username: String = "",
        val profilePostType: Int = 0,
        val page: Int = 0,
        val hash: String
) {

    companion object {
        private fun generateHash(
                username: String,
                profilePostType: Int,
                page: Int
        ): String {
            // For username "alice", type 2 and page 1 this gives "alice|2|1".
            return "$username|$profilePostType|$page"
        }
    }

    lateinit var posts: ToMany<PostEntity>
    lateinit var postsOrder: ToMany<ProfilePostsOrderEntity>

    // The store of a read entity and the relations, as ObjectBox's build step would add them.
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    init {
        // Setting the lateinit relations here means reading them never throws, even on a freshly
        // constructed entity.
        posts = ToMany(this, ProfilePostsEntity_.posts)
        postsOrder = ToMany(this, ProfilePostsEntity_.postsOrder)
    }

    constructor(
            username: String,
            profilePostType: Int,
            page: Int
    ) : this(
            dbId = 0,
            username = username,
            profilePostType = profilePostType,
            page = page,
            hash = generateHash(
                    username,
                    profilePostType,
                    page
            )
    )

    /**
     * Rebuilds the order list with [postId] first, followed by the existing entries
     * re-created for the given user and post type.
     */
    fun addToTopOfPostsOrder(
            profilePostType: Int,
            postId: String,
            username: String
    ) {
        // A new list is built rather than editing postsOrder while iterating it. For an order of
        // [p1, p2], adding p3 gives [p3, p1, p2]. A postId already present is not removed, so it
        // then appears twice.
        val tmpProfilePostsOrderEntities = arrayListOf<ProfilePostsOrderEntity>()
        tmpProfilePostsOrderEntities.add(
                ProfilePostsOrderEntity(
                        postId = postId,
                        username = username,
                        profilePostType = profilePostType
                )
        )
        postsOrder.forEach {
            // Existing entries are re-created with the given username and type and dbId 0, so
            // their hashes follow these arguments.
            tmpProfilePostsOrderEntities.add(
                    ProfilePostsOrderEntity(
                            postId = it.postId,
                            username = username,
                            profilePostType = profilePostType
                    )
            )
        }
        // Clearing before addAll replaces the whole relation content with the rebuilt list.
        postsOrder.clear()
        postsOrder.addAll(tmpProfilePostsOrderEntities)
    }

    fun removeFromPostsOrder(postId: String) {
        // Drops every entry with a matching postId and does nothing if none matches.
        postsOrder.removeIf { profilePostsOrderEntity ->
            profilePostsOrderEntity.postId == postId
        }
    }
}
