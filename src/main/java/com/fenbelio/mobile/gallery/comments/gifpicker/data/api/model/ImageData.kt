/*
 * Moshi mapping for a holder of the list read from the JSON "images" field.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.data.api.model

import com.fenbelio.mobile.common.model.ImageItem
import com.squareup.moshi.Json

data class ImageData(
    @Json(name = "images") var imageList: List<ImageItem>? = null
)
