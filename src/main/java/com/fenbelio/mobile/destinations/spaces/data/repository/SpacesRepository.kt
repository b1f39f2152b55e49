/*
 * Declares a reactive source that emits one featured tag item.
 */
package com.fenbelio.mobile.destinations.spaces.data.repository

import com.fenbelio.mobile.common.model.TagItem
import io.reactivex.rxjava3.core.Single

interface SpacesRepository {
    fun getFeaturedTag(): Single<TagItem>
}
