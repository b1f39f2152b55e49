package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.newpostdetail.detail.data.model.video.ActiveVideoModel
import io.reactivex.rxjava3.core.Single

interface FetchActiveVideoDetailsUseCase {

    /**
     * The saved play positions of all videos.
     */
    fun execute(): Single<List<ActiveVideoModel>>
}
