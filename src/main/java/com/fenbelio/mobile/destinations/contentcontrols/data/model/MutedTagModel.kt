/*
 * Converts a muted-tag API response into an app model, copying its possibly null tag name
 * unchanged.
 */
package com.fenbelio.mobile.destinations.contentcontrols.data.model

import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.MutedTagApiModel

data class MutedTagModel(
    val tagName: String?
) {

    companion object {
        fun fromApiModel(apiModel: MutedTagApiModel): MutedTagModel {
            return MutedTagModel(apiModel.tagName)
        }
    }
}
