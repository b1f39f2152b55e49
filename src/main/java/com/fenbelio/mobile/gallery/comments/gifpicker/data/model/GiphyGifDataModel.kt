/*
 * Builds the picker's gif model from a Giphy API gif, or returns null when the needed renditions
 * are missing. fromApiModel takes the "fixed_width" webp URL as the share URL and stops if it is
 * absent. It then has toDataModelOrNull build the model from "fixed_width_small", falling back to
 * "fixed_width".
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.data.model

import com.fenbelio.mobile.gallery.comments.gifpicker.data.api.model.GiphyGifApiModel
import com.fenbelio.mobile.gallery.comments.gifpicker.data.api.model.GiphyImageVariantApiModel

/**
 * Data model for giphy gif used in gif picker.
 */
data class GiphyGifDataModel(
    val giphyId : String,
    val width: Int,
    val height : Int,
    val pickerWebpUrl : String,
    val shareWebpUrl : String
) {

    companion object {
        /**
         * A null variant reads as width 0 and height 0, so it yields null.
         */
        private fun toDataModelOrNull(variant: GiphyImageVariantApiModel?, giphyId : String, shareWebpUrl : String) : GiphyGifDataModel? {
            val width = variant?.width ?: 0
            val height = variant?.height ?: 0
            val pickerWebpUrl = variant?.webp
            // All three checks must pass; for example, width 200 with height 0 returns null.
            return if (width > 0 && height > 0 && !pickerWebpUrl.isNullOrEmpty()) {
                GiphyGifDataModel(giphyId, width, height, pickerWebpUrl, shareWebpUrl)
            } else {
                null
            }
        }

        /**
         * Convert a GiphyGifApiModel into a GiphyGifDataModel. Will return null if the data model could not be created
         * successfully.
         *
         * @return nullable instantiation of [GiphyGifDataModel]
         */
        fun fromApiModel(apiModel: GiphyGifApiModel): GiphyGifDataModel? {
            val images = apiModel.images ?: mapOf()
            var idealVariant = images["fixed_width"]
            var shareWebpUrl = idealVariant?.webp

            // Without this share URL the result is null, even if fixed_width_small could be used.
            if (!shareWebpUrl.isNullOrEmpty()) {
                // A missing id becomes an empty string rather than rejecting the gif.
                val giphyId = apiModel.id ?: ""
                return toDataModelOrNull(
                    variant = images["fixed_width_small"],
                    giphyId = giphyId,
                    shareWebpUrl = shareWebpUrl
                ) ?: toDataModelOrNull(
                    variant = idealVariant,
                    giphyId = giphyId,
                    shareWebpUrl = shareWebpUrl
                )
            }
            return null
        }
    }
}
