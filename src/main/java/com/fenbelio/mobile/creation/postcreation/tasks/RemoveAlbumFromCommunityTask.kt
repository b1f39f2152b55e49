/*
 * Detaches the post identified by jobData.postId from its community with a single PostCreationApi
 * call and stores true on a 2xx response. Any other status throws a RuntimeException whose message
 * is the error body text, leaving the result unchanged. Callers must therefore treat an exception,
 * not false, as failure.
 */
package com.fenbelio.mobile.creation.postcreation.tasks

import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.PostUpdateJobData
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.PostCreationApi
import org.koin.core.component.KoinComponent

class RemoveAlbumFromCommunityTask(service: PostCreationServiceImpl) :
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
        val response = postCreationApi.removeAlbumFromCommunity(jobData.postId)
        if (response.isSuccessful) {
            setResult(true)
            return
        }

        throw RuntimeException(response.errorBody()?.string())
    }
}
