/*
 * Loads one page of media for a folder from the repository, treating the localized all-photos
 * label as no folder filter and wrapping the repository flow into use-case results with string
 * errors.
 */
package com.fenbelio.mobile.destinations.assetpicker.domain

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.destinations.assetpicker.data.AssetPickerRepository
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.destinations.assetpicker.data.model.MediaModel
import kotlinx.coroutines.flow.Flow

class LoadAssetUseCaseImpl constructor(private val dataSource: AssetPickerRepository) :
    LoadAssetsUseCase {

    /**
     * This is read once, when the instance is built, through the application component.
     */
    private val defaultFolderName = ImgurApplication.component().resources().getString(R.string.all_photos)
    override suspend fun execute(folder: String, page: Int, isVideoSupported : Boolean): Flow<UseCaseResult<List<MediaModel>, String>> {
        var inputFolder: String? = folder
        // The default label matches no real folder, so it becomes null for the repository.
        if (inputFolder == defaultFolderName) {
            inputFolder = null
        }
        // The default mapper's map function turns thrown errors into the String error type.
        return dataSource.requestMediaList(inputFolder, page, isVideoSupported).mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
    }
}
