/*
 * Turns a ShareAlbumToCommunity job into a share request for its album and keeps the returned ID
 * and URL as a GalleryPostUploadDataModel. execute builds the request model, calls the API, and
 * stores a result only when the response is successful and has a body. Callers read that value
 * through getResult once execute has returned.
 */
package com.fenbelio.mobile.creation.postcreation.tasks

import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.ShareAlbumToCommunity
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.PostCreationApi
import com.fenbelio.mobile.creation.postcreation.data.api.models.ShareAlbumToGalleryRequestModel
import com.fenbelio.mobile.creation.postcreation.data.models.GalleryPostUploadDataModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.HttpException

/**
 * Share an album to the community. If this hits an error we throw
 * [HttpException] which can be handled up the stack.
 */
class ShareAlbumToCommunityTask(
    service: PostCreationServiceImpl
) : BaseTask<GalleryPostUploadDataModel?, ShareAlbumToCommunity>(service), KoinComponent {

    private val postCreationApi: PostCreationApi = get()

    private var result: GalleryPostUploadDataModel? = null

    override suspend fun execute(jobData: ShareAlbumToCommunity) {
        val data = ShareAlbumToGalleryRequestModel(
            title = jobData.title,
            tags = jobData.tagList ?: listOf(),
            mature = jobData.isPostMature
        )

        val response = postCreationApi
            .shareAlbumToCommunity(jobData.albumId!!, data)
        if (response.isSuccessful) {
            // A successful response with no body leaves result unchanged, so it can still be null;
            // a body that lacks id or url throws NullPointerException.
            response.body()?.let {
                result = GalleryPostUploadDataModel(
                    it.id!!,
                    it.url!!
                )
            }
        } else {
            throw HttpException(response)
        }
    }

    override fun getResult(): GalleryPostUploadDataModel? {
        return result
    }

    override fun setResult(result: GalleryPostUploadDataModel?) {
        this.result = result
    }
}
