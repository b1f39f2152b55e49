/*
 * Holds a post cover's image id, height, width and animated flag.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.post

class PostCover(
    val imageId: String,
    val imageHeight: Int,
    val imageWidth: Int,
    val isAnimated: Boolean,
)
