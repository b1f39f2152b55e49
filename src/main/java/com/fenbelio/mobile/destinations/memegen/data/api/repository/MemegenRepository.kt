/*
 * Fetches the meme templates, giving either their list or an error message.
 */
package com.fenbelio.mobile.destinations.memegen.data.api.repository

import com.fenbelio.mobile.common.clean.Result
import com.fenbelio.mobile.destinations.memegen.data.model.MemeListDataModel

interface MemegenRepository {
    suspend fun getMemeList(): Result<MemeListDataModel, String>
}
