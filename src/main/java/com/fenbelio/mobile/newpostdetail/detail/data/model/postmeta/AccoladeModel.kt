/*
 * Holds one accolade's display fields, availability and award count for a post, compared by value.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta

data class AccoladeModel(
    val id: Long,
    val name: String,
    val description: String,
    val imageUrl: String,
    val postId: String,
    val isAvailable: Boolean,
    val numAwarded: Int
)
