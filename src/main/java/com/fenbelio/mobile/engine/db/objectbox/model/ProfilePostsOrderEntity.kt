/*
 * ObjectBox entity for one position entry in a profile's post order, linking a post id to a user
 * and post type. The secondary constructor builds the hash from these three values, and dbId 0
 * marks an entry not yet stored.
 */
package com.fenbelio.mobile.engine.db.objectbox.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * One entry of a profile's post ordering, used to keep posts in a fixed order.
 */
@Entity
data class ProfilePostsOrderEntity(
        @Id
        var dbId: Long = 0,
        val postId: String,
        val username: String,
        val profilePostType: Int = 0,
        val hash: String
) {

    companion object {
        private fun generateHash(
                profilePostType: Int,
                username: String,
                postId: String
        ): String {
            // The type comes first here, unlike the profile page hash, so type 1, user "alice" and
            // post "p42" give "1|alice|p42".
            return "$profilePostType|$username|$postId"
        }
    }

    constructor(
            postId: String,
            username: String,
            profilePostType: Int
    ) : this(
            dbId = 0,
            postId = postId,
            username = username,
            profilePostType = profilePostType,
            hash = generateHash(
                    profilePostType = profilePostType,
                    username = username,
                    postId = postId
            )
    )
}
