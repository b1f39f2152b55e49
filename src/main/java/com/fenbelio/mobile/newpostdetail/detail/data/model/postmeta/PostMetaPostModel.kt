/*
 * Holds a post's view, vote, point, favorite and comment counts, together with its comment points
 * and accolades, as filled in by PostMetaModel.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta

data class PostMetaPostModel(
        val numViews: Int,
        val numUpvotes: Int,
        val numDownvotes: Int,
        val numPoints: Int,
        val numFavorites: Int,
        val numComments: Int,
        val commentMeta: PostMetaCommentMetaModel,
        val accolades: List<AccoladeModel>
)
