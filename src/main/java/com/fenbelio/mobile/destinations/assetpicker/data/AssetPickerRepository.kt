/*
 * Contract for loading one page of picker media, optionally restricted to a folder and including
 * videos.
 */
package com.fenbelio.mobile.destinations.assetpicker.data

import com.fenbelio.mobile.destinations.assetpicker.data.model.MediaModel
import kotlinx.coroutines.flow.Flow

interface AssetPickerRepository {
    suspend fun requestMediaList(
        folder: String?,
        page: Int,
        isVideoSupported: Boolean,
    ): Flow<List<MediaModel>>
}
