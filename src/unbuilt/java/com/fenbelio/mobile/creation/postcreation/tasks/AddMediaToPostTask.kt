package com.fenbelio.mobile.creation.postcreation.tasks

import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.PostUpdateJobData
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.PostCreationApi
import com.fenbelio.mobile.creation.postcreation.data.api.models.PostMediaRequestModel
import wc.a_2

class AddMediaToPostTask(service: PostCreationServiceImpl) :
    BaseTask<Boolean, PostUpdateJobData>(service), a_2 {

    private val postCreationApi: PostCreationApi =
        getKoin().h().d().e(PostCreationApi::class, null, null)

    private var result: Boolean? = null

    override fun getResult(): Boolean? {
        return result
    }

    override fun setResult(value: Boolean?) {
        result = value
    }

    override suspend fun execute(jobData: PostUpdateJobData) {
        // A null or empty list counts as success and sends no request, so a chained update can
        // always run this task.
        if (jobData.mediaIdsToAdd.isNullOrEmpty()) {
            setResult(true)
            return
        }

        val response = postCreationApi.addMediaToPost(
            jobData.postId,
            PostMediaRequestModel(jobData.mediaIdsToAdd))
        if (response.isSuccessful) {
            setResult(true)
            return
        } else {
            // Failure throws instead of storing false, so the result is either true or left unset.
            throw RuntimeException(response.errorBody()?.toString())
        }
    }
}
