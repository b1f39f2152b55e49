/*
 * Adds newly uploaded media to an existing post as one step of a post update job. execute sends
 * the job's newMediaImgurIDList and postId through PostCreationApi and records true on success. A
 * null or empty list counts as done without a network call. A failed response is raised as an
 * exception carrying the error body rather than being stored as false.
 */
package com.fenbelio.mobile.creation.postcreation.tasks

import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.PostUpdateJobData
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.PostCreationApi
import com.fenbelio.mobile.creation.postcreation.data.api.models.PostMediaRequestModel
import org.koin.core.component.KoinComponent

class AddMediaToPostTask(service: PostCreationServiceImpl) :
    BaseTask<Boolean, PostUpdateJobData>(service), KoinComponent {

    private val postCreationApi: PostCreationApi =
        getKoin().get<PostCreationApi>()

    /**
     * On a fresh task this stays null until execute completes normally, because no path ever
     * stores false.
     */
    private var result: Boolean? = null

    override fun getResult(): Boolean? {
        return result
    }

    override fun setResult(value: Boolean?) {
        result = value
    }

    override suspend fun execute(jobData: PostUpdateJobData) {
        if (jobData.newMediaImgurIDList.isNullOrEmpty()) {
            setResult(true)
            return
        }

        val response = postCreationApi.addMediaToPost(
            jobData.postId,
            PostMediaRequestModel(jobData.newMediaImgurIDList))
        if (response.isSuccessful) {
            setResult(true)
            return
        } else {
            throw RuntimeException(response.errorBody()?.string())
        }
    }
}
