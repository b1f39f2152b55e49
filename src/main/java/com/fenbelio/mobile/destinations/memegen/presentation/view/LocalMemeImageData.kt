package com.fenbelio.mobile.destinations.memegen.presentation.view

/**
 * Data wrapper for holding a local [MemeImageData] file.
 *
 * @property path location of the locally saved meme image.
 * @property width meme width.
 * @property height meme height.
 */
data class LocalMemeImageData(
        val path: String,
        val width: Int,
        val height: Int,
) : MemeImageData
