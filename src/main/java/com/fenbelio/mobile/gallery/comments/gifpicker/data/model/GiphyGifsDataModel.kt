package com.fenbelio.mobile.gallery.comments.gifpicker.data.model

/**
 * Data model for a grouping of giphy gifs.
 */
data class GiphyGifsDataModel (
    val nextPageOffset : Int,
    val gifList : List<GiphyGifDataModel>
)
