package com.fenbelio.mobile.gallery.comments.gifpicker.presentation.content

import com.fenbelio.mobile.gallery.comments.gifpicker.data.model.GiphyGifDataModel

/**
 * A Giphy GIF as the picker shows it: pickerWebpUrl is the preview drawn in the grid,
 * shareWebpUrl the link a pick hands on.
 */
data class GiphyGif(
    val giphyId: String,
    val width: Int,
    val height: Int,
    val pickerWebpUrl: String,
    val shareWebpUrl: String
) {
    companion object {
        fun fromDataModel(dataModel: GiphyGifDataModel): GiphyGif = GiphyGif(
            giphyId = dataModel.giphyId,
            width = dataModel.width,
            height = dataModel.height,
            pickerWebpUrl = dataModel.pickerWebpUrl,
            shareWebpUrl = dataModel.shareWebpUrl
        )
    }
}
