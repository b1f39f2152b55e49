/*
 * ObjectBox entity storing a mehVote flag for one userId and postId pair, with every field
 * defaulted.
 */
package com.fenbelio.mobile.engine.db.objectbox.model

import io.objectbox.annotation.Entity

@Entity
data class MehVotedPostsModel(
        var dbId: Long = 0,
        val userId: String = "",
        val postId: String = "",
        val mehVote: Boolean = false
)
