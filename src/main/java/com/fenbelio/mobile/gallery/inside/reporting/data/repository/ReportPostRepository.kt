package com.fenbelio.mobile.gallery.inside.reporting.data.repository

import io.reactivex.Single

interface ReportPostRepository {

    /**
     * Reports the post with this id, using an integer reason code.
     */
    fun reportPost(postId: String, reason: Int): Single<Boolean>
}
