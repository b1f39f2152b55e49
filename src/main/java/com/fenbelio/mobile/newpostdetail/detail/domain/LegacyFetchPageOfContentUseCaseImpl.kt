/*
 * Fetches a page of legacy posts for the given mediator and page number from the legacy post
 * repository. The outcome is turned into a UseCaseResult, and a failure's throwable is converted
 * to a String by the default mapper.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator
import com.fenbelio.mobile.newpostdetail.detail.data.model.legacypost.LegacyPostModel
import com.fenbelio.mobile.newpostdetail.detail.data.repository.LegacyPostRepository
import io.reactivex.rxjava3.core.Single

class LegacyFetchPageOfContentUseCaseImpl(
    private val legacyPostRepository: LegacyPostRepository
) : LegacyFetchPageOfContentUseCase {

    /**
     * A fresh error mapper is created for every call.
     */
    override fun execute(mediator: GalleryDetailMediator, page: Int): Single<UseCaseResult<List<LegacyPostModel>, String>> =
        legacyPostRepository.fetchPageOfContent(mediator, page)
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
}
