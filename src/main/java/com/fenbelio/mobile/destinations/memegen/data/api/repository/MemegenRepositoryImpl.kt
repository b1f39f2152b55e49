package com.fenbelio.mobile.destinations.memegen.data.api.repository

import com.fenbelio.mobile.common.clean.Result
import com.fenbelio.mobile.destinations.memegen.data.api.gateway.MemegenApi
import com.fenbelio.mobile.destinations.memegen.data.model.MemeDataModel
import com.fenbelio.mobile.destinations.memegen.data.model.MemeListDataModel

/**
 * The meme templates from the server; a failed request or a refused answer is an error result
 * with its message.
 */
class MemegenRepositoryImpl(private val memegenApi: MemegenApi) : MemegenRepository {
    override suspend fun getMemeList(): Result<MemeListDataModel, String> = try {
        val response = memegenApi.getMemeList()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Result.Success(MemeListDataModel(body.map(MemeDataModel::fromApiModel)))
        } else {
            Result.Error(response.message())
        }
    } catch (e: Exception) {
        Result.Error(e.message ?: e.toString())
    }
}
