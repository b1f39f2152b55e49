package com.fenbelio.mobile.destinations.memegen.data.model

import com.fenbelio.mobile.destinations.memegen.data.api.model.MemeApiModel

/**
 * One meme template: its name, the thumbnail shown in the list and the image a meme is made on.
 */
data class MemeDataModel(
    val memeName: String,
    val thumbnailUrl: String,
    val imageUrl: String,
    val imageWidth: Int,
    val imageHeight: Int
) {
    companion object {
        fun fromApiModel(model: MemeApiModel) = MemeDataModel(
            model.memeName, model.thumbnail.url, model.image.url, model.image.width, model.image.height
        )
    }
}
