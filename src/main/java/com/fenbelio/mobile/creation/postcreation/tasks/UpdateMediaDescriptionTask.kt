/*
 * Applies new descriptions to media items one request at a time, using each key and description
 * from the job's map. The task result becomes true only after every request has succeeded.
 */
package com.fenbelio.mobile.creation.postcreation.tasks

import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.PostUpdateJobData
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.PostCreationApi
import com.fenbelio.mobile.creation.postcreation.data.api.models.MetadataRequestModel
import com.fenbelio.mobile.creation.postcreation.data.api.models.UpdateMediaRequestModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Updates a media description
 */
class UpdateMediaDescriptionTask(service: PostCreationServiceImpl) :
    BaseTask<Boolean, PostUpdateJobData>(service), KoinComponent {

    private val postCreationApi: PostCreationApi = get()

    private var result: Boolean? = null

    override suspend fun execute(jobData: PostUpdateJobData) {
        // Requests run one after another in the map's iteration order. The first failed response
        // throws and ends the loop, so items handled before it keep their new descriptions and
        // later items are never sent.
        for ((key, value) in jobData.updateMediaDescriptionPair) {
            val response = postCreationApi.updateMediaItem(
                key,
                UpdateMediaRequestModel(MetadataRequestModel(value))
            )
            if (response.isSuccessful) {
                continue
            } else {
                throw RuntimeException(response.errorBody()?.string())
            }
        }

        // An empty map reaches this point without making any request and still yields true.
        result = true
    }

    override fun getResult(): Boolean? {
        return result
    }

    override fun setResult(result: Boolean?) {
        this.result = result
    }
}
