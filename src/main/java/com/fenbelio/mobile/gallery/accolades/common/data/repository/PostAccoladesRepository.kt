package com.fenbelio.mobile.gallery.accolades.common.data.repository

import com.fenbelio.mobile.gallery.accolades.common.data.model.PostAccoladesModel
import io.reactivex.rxjava3.core.Single

/**
 * A post's accolades from the API: the ones that may be given, how often each was given, and the
 * signed-in user's side.
 */
interface PostAccoladesRepository {
    fun getPostAccolades(postId: String): Single<PostAccoladesModel>
}
