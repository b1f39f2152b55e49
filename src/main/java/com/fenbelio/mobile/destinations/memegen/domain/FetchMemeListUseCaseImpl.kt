/*
 * Fetches the meme list by delegating straight to MemegenRepository.getMemeList and returns its
 * Result unchanged, with a String as the failure value.
 */
package com.fenbelio.mobile.destinations.memegen.domain

import com.fenbelio.mobile.common.clean.Result
import com.fenbelio.mobile.destinations.memegen.data.api.repository.MemegenRepository
import com.fenbelio.mobile.destinations.memegen.data.model.MemeListDataModel

/**
 * UseCase for retrieving a list of memes.
 *
 * @see FetchMemeListUseCase
 */
class FetchMemeListUseCaseImpl(
    val repo: MemegenRepository,
) : FetchMemeListUseCase {

    override suspend fun execute(): Result<MemeListDataModel, String> =
        repo.getMemeList()

}
