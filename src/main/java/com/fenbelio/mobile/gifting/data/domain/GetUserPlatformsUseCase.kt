package com.fenbelio.mobile.gifting.data.domain

import io.reactivex.Single

/**
 * Executes the business logic to get a list of [String] for previously used platform from the [PostModel.platform].
 *
 * @return list of user platform
 */
interface GetUserPlatformsUseCase {
    /**
     * One entry per stored post that has a platform, so duplicates can repeat.
     */
    fun execute(userId: Long): Single<List<String>>
}
