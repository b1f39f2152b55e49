/*
 * Reads the saved video play positions by passing the call straight to the active video repository
 * and returning its Single unchanged.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.newpostdetail.detail.data.model.video.ActiveVideoModel
import com.fenbelio.mobile.newpostdetail.detail.data.repository.ActiveVideoRepository
import io.reactivex.rxjava3.core.Single

class FetchActiveVideoDetailsUseCaseImpl(
    private val activeVideoRepository: ActiveVideoRepository
) : FetchActiveVideoDetailsUseCase {

    override fun execute(): Single<List<ActiveVideoModel>> = activeVideoRepository.getActiveVideos()
}
