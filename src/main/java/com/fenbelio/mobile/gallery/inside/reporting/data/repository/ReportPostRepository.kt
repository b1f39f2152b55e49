/*
 * Declares how a post is reported by id and numeric reason, with one Boolean emitted
 * asynchronously.
 */
package com.fenbelio.mobile.gallery.inside.reporting.data.repository

import io.reactivex.Single as l_2

interface ReportPostRepository {

    fun reportPost(postId: String, reason: Int): l_2<Boolean>
}
