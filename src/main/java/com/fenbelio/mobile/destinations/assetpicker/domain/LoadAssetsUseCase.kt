/*
 * Contract for loading one page of media models from a named folder, optionally including video,
 * as a flow of results.
 */
package com.fenbelio.mobile.destinations.assetpicker.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.destinations.assetpicker.data.model.MediaModel
import kotlinx.coroutines.flow.Flow

interface LoadAssetsUseCase {
    suspend fun execute(folder: String, page: Int, isVideoSupported : Boolean): Flow<UseCaseResult<List<MediaModel>, String>>
}
