package com.fenbelio.mobile.destinations.memegen.presentation.view

/**
 * Represents image data for a popular remote meme.
 */
internal data class RemoteMemeImageData(
    val memeName: String,
    val url: String,
    val width: Int,
    val height: Int
) : MemeImageData
