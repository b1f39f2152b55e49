/*
 * Replaces a post's tags through the tags update API, passing the string form of the job's tag
 * list, and uses the server's success flag as the task result.
 */
package com.fenbelio.mobile.creation.postcreation.tasks

import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.PostUpdateJobData
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.TagsUpdateLegacyApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Updates the tags of a post
 */
class UpdateTagsTask(service: PostCreationServiceImpl) :
    BaseTask<Boolean, PostUpdateJobData>(service), KoinComponent {

    private val tagsUpdateLegacyApi: TagsUpdateLegacyApi = get()

    private var result: Boolean? = null

    override suspend fun execute(jobData: PostUpdateJobData) {
        val response = tagsUpdateLegacyApi.updatePostTags(
            jobData.postId,
            jobData.tagList.toString()
        )

        if (response.isSuccessful) {
            response.body()?.let {
                // The result copies the body's success flag, so a successful HTTP response can
                // still give false. A missing body leaves the result unchanged.
                result = it.success
            }
        } else {
            // Non-successful HTTP responses throw here and do not set false.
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
