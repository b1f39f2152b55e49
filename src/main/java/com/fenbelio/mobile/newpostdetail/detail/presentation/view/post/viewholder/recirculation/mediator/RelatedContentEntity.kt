/*
 * Stores one page of related posts for a post as an ObjectBox entity, linked to PostEntity records
 * through a to-many relation.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.mediator

import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class RelatedContentEntity constructor (
    @Id
    var id: Long = 0L,

    var postId: String,

    var page: Int,

    val hash: String = generateHash(postId, page)
) {

    /**
     * Assigned in init, so new instances have a usable relation before they are saved.
     */
    lateinit var posts: ToMany<PostEntity>

    // The store of a read entity and the relation, as ObjectBox's build step would add them.
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    init {
        posts = ToMany(this, RelatedContentEntity_.posts)
    }

    companion object {
        /**
         * For example, postId "abc" and page 0 give "abc|0". hash is computed once at
         * construction, so changing postId or page afterwards leaves it stale.
         */
        fun generateHash(postId: String, page: Int): String {
            return "$postId|$page"
        }
    }
}
