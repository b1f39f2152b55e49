/*
 * Converts an API tag record into a domain model whose name is never null.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data.model

import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.MutedTagApiModel

data class MutedTagModel(
    val name: String
) {
    companion object {
        fun fromApiModel(apiModel: MutedTagApiModel): MutedTagModel {
            // A null tagName falls back to an empty name.
            return MutedTagModel(
                name = apiModel.tagName ?: "",
            )
        }
    }
}
