/*
 * Declares the fetch of one numbered page of legacy posts through a gallery detail mediator, with
 * a String error on failure.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator
import com.fenbelio.mobile.newpostdetail.detail.data.model.legacypost.LegacyPostModel
import io.reactivex.rxjava3.core.Single

interface LegacyFetchPageOfContentUseCase {
    fun execute(mediator: GalleryDetailMediator, page: Int): Single<UseCaseResult<List<LegacyPostModel>, String>>
}
