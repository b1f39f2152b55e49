package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.newpostdetail.detail.data.model.video.ActiveVideoModel

interface SaveActiveVideoDetailsUseCase {

    /**
     * Stores the play position of [model]'s video, replacing the one saved before.
     */
    fun execute(model: ActiveVideoModel)
}
