/*
 * Fetches tags and reduces the response to one tag item. Subscription runs on the computation
 * scheduler.
 */
package com.fenbelio.mobile.destinations.spaces.data.repository

import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.destinations.spaces.data.api.gateway.FeaturedTagsApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class SpacesRepositoryImpl (private val featuredTagsApi: FeaturedTagsApi) : SpacesRepository {

    /**
     * retry(2) resubscribes to the whole chain, so a failed request or an empty tag list gets
     * three attempts in total.
     */
    override fun getFeaturedTag(): Single<TagItem> =
        featuredTagsApi.getFeaturedTags()
            .subscribeOn(Schedulers.computation())
            .map { featuredTagsDataApiModel ->
                featuredTagsDataApiModel.data.run {
                    // Example: featured "cats" with tags [cats, dogs, cats] yields the second
                    // cats; with an empty tag list, last() throws NoSuchElementException.
                    val featured = featured

                    // last tag matching the featured name, otherwise the last tag
                    featured.takeIf { !it.isNullOrEmpty() }?.let { featuredName ->
                        tags.findLast { it.name == featuredName }
                    } ?: tags.last()
                }
            }
            .retry(2)
}
