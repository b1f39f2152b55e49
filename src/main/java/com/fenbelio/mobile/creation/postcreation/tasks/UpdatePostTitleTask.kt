/*
 * Sends a post's new title to the API as a single-entry map under the "title" key and records true
 * as the task result on success.
 */
package com.fenbelio.mobile.creation.postcreation.tasks

import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.PostUpdateJobData
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.PostCreationApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

private const val REQUEST_PARAM_TITLE = "title"

/**
 * Update the title of a post
 */
class UpdatePostTitleTask(service: PostCreationServiceImpl) :
    BaseTask<Boolean, PostUpdateJobData>(service), KoinComponent {

    private val postCreationApi: PostCreationApi = get()

    private var result: Boolean? = null

    override suspend fun execute(jobData: PostUpdateJobData) {
        val response = postCreationApi.updatePostTitle(
            jobData.postId,
            hashMapOf(REQUEST_PARAM_TITLE to jobData.title)
        )
        if (response.isSuccessful) {
            // The result becomes true only when the successful response has a body; an empty body
            // leaves it unchanged.
            response.body()?.let {
                result = true
            }
        } else {
            // A failed response throws with the error body text as its message, which is null if
            // there is no body.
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
