/*
 * Non-null id and URL pair describing an uploaded gallery post.
 */
package com.fenbelio.mobile.creation.postcreation.data.models

data class GalleryPostUploadDataModel(
    val id: String,
    val url: String
)
