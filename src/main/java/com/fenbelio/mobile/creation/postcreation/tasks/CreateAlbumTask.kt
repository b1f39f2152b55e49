/*
 * Creates an album from the job's title and idList through PostCreationApi. The response body,
 * converted by UnlistedAlbumUploadDataModel.fromApiModel, becomes the task result. Success needs
 * both a 2xx status and a non-null body. An error status surfaces as Retrofit's HttpException. A
 * successful response with an empty body raises a RuntimeException describing the raw response.
 */
package com.fenbelio.mobile.creation.postcreation.tasks

import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.UnlistedAlbumUploadJobData
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.PostCreationApi
import com.fenbelio.mobile.creation.postcreation.data.api.models.CreateAlbumRequestModel
import com.fenbelio.mobile.creation.postcreation.data.models.UnlistedAlbumUploadDataModel
import retrofit2.HttpException
import org.koin.core.component.KoinComponent

class CreateAlbumTask(service: PostCreationServiceImpl) :
    BaseTask<UnlistedAlbumUploadDataModel, UnlistedAlbumUploadJobData>(service), KoinComponent {

    private val postCreationApi: PostCreationApi =
        getKoin().get<PostCreationApi>()

    private var result: UnlistedAlbumUploadDataModel? = null

    override fun getResult(): UnlistedAlbumUploadDataModel? {
        return result
    }

    override fun setResult(value: UnlistedAlbumUploadDataModel?) {
        result = value
    }

    override suspend fun execute(jobData: UnlistedAlbumUploadJobData) {
        // idList must be set before execute; the !! throws before any request is made when it is
        // null.
        val response = postCreationApi.createAlbum(
            CreateAlbumRequestModel(
                jobData.title,
                jobData.idList!!
            )
        )

        if (response.isSuccessful) {
            // let returns the Unit from setResult, which is never null, so the elvis branch runs
            // only when body() is null.
            response.body()?.let {
                setResult(UnlistedAlbumUploadDataModel.fromApiModel(it))
            } ?: throw (RuntimeException(response.raw().toString()))
        } else {
            throw HttpException(response)
        }
    }
}
