package com.fenbelio.mobile.destinations.memegen.domain

import com.fenbelio.mobile.common.clean.Result
import com.fenbelio.mobile.destinations.memegen.data.model.MemeListDataModel

/**
 * Public contract for handling the logic used to fetching the Memegen meme list.
 */
interface FetchMemeListUseCase {

    /**
     * Returns the meme list on success, or an error message.
     */
    suspend fun execute(): Result<MemeListDataModel, String>
}
