package com.fenbelio.mobile.gallery.accolades.picker.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import io.reactivex.rxjava3.core.Single

/**
 * Awards an accolade to a post: true once the server took it, else the error message, delivered on
 * the main thread.
 */
interface SubmitAccoladeAwardUseCase {
    fun execute(postId: String, accoladeId: Long): Single<UseCaseResult<Boolean, String>>
}
