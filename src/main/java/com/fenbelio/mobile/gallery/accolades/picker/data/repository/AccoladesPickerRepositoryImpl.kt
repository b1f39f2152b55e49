/*
 * Awards an accolade by handing the post and accolade ids to the accolades API from the provider
 * and returning its Completable unchanged.
 */
package com.fenbelio.mobile.gallery.accolades.picker.data.repository

import com.fenbelio.mobile.gallery.accolades.common.data.api.PostAccoladesApiProvider
import io.reactivex.rxjava3.core.Completable

class AccoladesPickerRepositoryImpl(private val apiProvider: PostAccoladesApiProvider) : AccoladesPickerRepository {
    override fun awardAccolade(postId: String, accoladeId: Long): Completable =
        apiProvider.postAccoladesApi.awardAccolade(postId, accoladeId)
}
