/*
 * Sends a post's media IDs, in the order given, to the post creation API so the server reorders
 * that post's media, and records true as the task result on success. A null or empty list returns
 * true without any network call. A failed response throws a RuntimeException carrying the error
 * body text and leaves the result unchanged.
 */
package com.fenbelio.mobile.creation.postcreation.tasks

import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.PostUpdateJobData
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.PostCreationApi
import com.fenbelio.mobile.creation.postcreation.data.api.models.PostMediaRequestModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Reorder the media items in a post
 */
class ReorderMediaInPostTask(service: PostCreationServiceImpl) :
    BaseTask<Boolean, PostUpdateJobData>(service), KoinComponent {

    private val postCreationApi: PostCreationApi = get()

    private var result: Boolean? = null

    override suspend fun execute(jobData: PostUpdateJobData) {
        if (jobData.orderedMediaIDList.isNullOrEmpty()) {
            // don't send the reorder call for an empty list
            result = true
            return
        }
        val response = postCreationApi.reorderPostMedia(
            jobData.postId,
            PostMediaRequestModel(jobData.orderedMediaIDList)
        )

        if (response.isSuccessful) {
            result = true
        } else {
            // The exception message is null when the failed response has no error body.
            throw RuntimeException(response.errorBody()?.string())
        }
    }

    override fun getResult(): Boolean? {
        return result
    }

    override fun setResult(result: Boolean?) {
        this.result = result
    }
}
