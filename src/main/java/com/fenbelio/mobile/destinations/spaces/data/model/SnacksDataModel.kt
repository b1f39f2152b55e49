/*
 * Turns a Snacks API response into snackbar models plus a next-page URL.
 */
package com.fenbelio.mobile.destinations.spaces.data.model

import com.fenbelio.mobile.destinations.spaces.data.api.model.SnacksApiModel

/**
 * Parent data class to represent Snacks data
 */
data class SnacksDataModel(
    val snackbarList: List<SnackbarDataModel>,
    val nextPageUrl: String
) {
    companion object {
        fun fromApiResponse(snacksApiModel: SnacksApiModel): SnacksDataModel {
            val snackdataModels = mutableListOf<SnackbarDataModel>()
            snacksApiModel.data?.items?.let { items ->
                for (feedItem in items) {
                    // Items without a first image come back null and are skipped; a non-snackbar
                    // item throws and aborts the whole conversion.
                    SnackbarDataModel.fromApiModel(feedItem)?.let {
                        snackdataModels.add(it)
                    }
                }
            }
            // Missing data or next gives an empty URL.
            return SnacksDataModel(snackdataModels, snacksApiModel.data?.next ?: "")
        }
    }
}
