/*
 * Fetches a post's accolades through the API that apiProvider supplies and turns the response into
 * a PostAccoladesModel with fromApiModel; a failed call stays an error of the Single.
 */
package com.fenbelio.mobile.gallery.accolades.common.data.repository

import com.fenbelio.mobile.gallery.accolades.common.data.api.PostAccoladesApiProvider
import com.fenbelio.mobile.gallery.accolades.common.data.model.PostAccoladesModel
import io.reactivex.rxjava3.core.Single

class PostAccoladesRepositoryImpl(private val apiProvider: PostAccoladesApiProvider) : PostAccoladesRepository {
    override fun getPostAccolades(postId: String): Single<PostAccoladesModel> =
        apiProvider.postAccoladesApi.getAccoladesData(postId).map(PostAccoladesModel::fromApiModel)
}
