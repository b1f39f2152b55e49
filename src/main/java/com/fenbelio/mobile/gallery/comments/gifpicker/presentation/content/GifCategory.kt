package com.fenbelio.mobile.gallery.comments.gifpicker.presentation.content

/**
 * A reaction category of the picker's home: its name is searched when tapped.
 */
data class GifCategory(
    val name: String,
    val thumbnailUrl: String
)
