package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.UseCaseResult

import io.reactivex.rxjava3.core.Single

interface PostFavoriteUseCase {

    /**
     * Toggles the favorite of the [itemType] ("album" or "image") [postHash]; [favorite] is the
     * post's flag as the caller shows it. On success the result carries that flag; on failure, an
     * error string.
     */
    fun execute(itemType: String, postHash: String, favorite: Boolean): Single<UseCaseResult<Boolean, String>>

}
