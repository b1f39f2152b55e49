package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

/**
 * Represents an Image View item to be added to Post
 */
data class Image(
    val pathString: String,
    val width: Int,
    val height: Int,
    val isUploaded: Boolean = false,
) : PostPreviewContent(Type.IMAGE)
