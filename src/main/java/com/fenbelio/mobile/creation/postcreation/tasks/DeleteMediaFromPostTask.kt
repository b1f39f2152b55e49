/*
 * Removes media from an existing post in two phases. First one request detaches every id in
 * deleteMediaIdList from the post, then each media item is deleted one at a time. The first
 * non-2xx response stops the sequence with a RuntimeException. A null or empty list finishes with
 * true and sends no requests.
 */
package com.fenbelio.mobile.creation.postcreation.tasks

import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.PostUpdateJobData
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.PostCreationApi
import com.fenbelio.mobile.creation.postcreation.data.api.models.PostMediaRequestModel
import org.koin.core.component.KoinComponent

class DeleteMediaFromPostTask(service: PostCreationServiceImpl) :
    BaseTask<Boolean, PostUpdateJobData>(service), KoinComponent {

    private val postCreationApi: PostCreationApi =
        getKoin().get<PostCreationApi>()

    private var result: Boolean? = null

    override fun getResult(): Boolean? {
        return result
    }

    override fun setResult(value: Boolean?) {
        result = value
    }

    override suspend fun execute(jobData: PostUpdateJobData) {
        if (jobData.deleteMediaIdList.isNullOrEmpty()) {
            setResult(true)
            return
        }

        // Declared var so the same variable can hold each per-item response in the loop below.
        var response = postCreationApi.deleteMediaFromPost(
            jobData.postId,
            PostMediaRequestModel(jobData.deleteMediaIdList)
        )
        if (!response.isSuccessful) {
            throw RuntimeException(response.errorBody()?.string())
        }

        // Finally delete each individual media item
        jobData.deleteMediaIdList.forEach {
            // Example: for ids [a, b, c], if deleting b fails, a is already gone, c is never
            // requested and the result stays unset.
            response = postCreationApi.deleteMediaItem(it)
            if (!response.isSuccessful)
                throw RuntimeException(response.errorBody()?.string())
        }

        // Reached only after the detach call and every item deletion succeeded.
        setResult(true)
    }
}
