package com.fenbelio.mobile.gallery.accolades.common.presentation.model

/**
 * A post's accolades as the picker and the badges show them: the person's side and the accolades
 * that may be given to the post.
 */
data class PostAccoladesMeta(
    val postId: String,
    val user: User,
    val accolades: List<Accolade>
)

/**
 * How many accolades the post has been given, all kinds together.
 */
fun PostAccoladesMeta.getNumAwardedAccolades(): Int = accolades.sumOf { it.data.numAwarded }
