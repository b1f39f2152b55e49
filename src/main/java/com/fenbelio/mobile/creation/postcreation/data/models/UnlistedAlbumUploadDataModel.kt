/*
 * Holds a created album's id, URL and cover id as non-null values, built from the API response
 * through fromApiModel.
 */
package com.fenbelio.mobile.creation.postcreation.data.models

import com.fenbelio.mobile.creation.postcreation.data.api.models.CreateAlbumResponseApiModel

data class UnlistedAlbumUploadDataModel(
    val id: String,
    val url: String,
    val coverId: String,
) {

    companion object {

        /**
         * Throws NullPointerException when id is null; a missing url or coverId becomes an empty
         * string.
         */
        fun fromApiModel(apiModel: CreateAlbumResponseApiModel): UnlistedAlbumUploadDataModel {
            return UnlistedAlbumUploadDataModel(
                id = apiModel.id!!,
                url = apiModel.url ?: "",
                coverId = apiModel.coverId ?: "",
            )
        }
    }
}
