/*
 * Turns a media upload response into a non-null model of the item's ids, URL, description, type,
 * extension, size and animation flag.
 */
package com.fenbelio.mobile.creation.postcreation.data.models

import com.fenbelio.mobile.creation.postcreation.data.api.models.UploadMediaItemResponseApiModel

data class UnlistedMediaItemUploadDataModel(
    val id: String,
    val deleteId: String,
    val url: String,
    val description: String,
    val type: String,
    val extension: String,
    val width: Int,
    val height: Int,
    val isAnimated: Boolean,
) {
    companion object {

        /**
         * Only deleteId and the description fall back to empty strings. A null id, url, type, ext,
         * width, height, metadata or is_animated throws NullPointerException, so a response
         * without metadata fails even though description is optional.
         */
        fun fromApiModel(apiModel: UploadMediaItemResponseApiModel): UnlistedMediaItemUploadDataModel {
            return UnlistedMediaItemUploadDataModel(
                id = apiModel.id!!,
                deleteId = apiModel.deleteId ?: "",
                url = apiModel.url!!,
                description = apiModel.metadata!!.description ?: "",
                type = apiModel.type!!,
                extension = apiModel.ext!!,
                width = apiModel.width!!,
                height = apiModel.height!!,
                isAnimated = apiModel.metadata!!.animated!!,
            )
        }
    }
}
