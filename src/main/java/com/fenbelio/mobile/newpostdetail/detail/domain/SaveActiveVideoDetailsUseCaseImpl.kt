/*
 * Stores a video's play position by passing the model straight to the active video repository;
 * nothing comes back to the caller.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.newpostdetail.detail.data.model.video.ActiveVideoModel
import com.fenbelio.mobile.newpostdetail.detail.data.repository.ActiveVideoRepository

class SaveActiveVideoDetailsUseCaseImpl(
    private val activeVideoRepository: ActiveVideoRepository
) : SaveActiveVideoDetailsUseCase {

    override fun execute(model: ActiveVideoModel) {
        activeVideoRepository.saveActiveVideo(model)
    }
}
