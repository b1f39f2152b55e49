/*
 * A plain immutable accolade record with no JSON annotations, where every field is required and
 * non-null.
 */
package com.fenbelio.mobile.gallery.accolades.common.data.model

data class AccoladeModel(
    val id: Long,
    val name: String,
    val description: String,
    val imageUrl: String,
    val postId: String,
    val isAvailable: Boolean,
    val numAwarded: Int,
)
