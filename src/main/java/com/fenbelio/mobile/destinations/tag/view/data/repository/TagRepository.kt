/*
 * Declares suspending data access for tags in which every call returns a Result, so callers handle
 * success and failure as values.
 */
package com.fenbelio.mobile.destinations.tag.view.data.repository

import com.fenbelio.mobile.destinations.tag.view.data.model.TagDataModel
import com.fenbelio.mobile.destinations.tag.view.data.model.TagPostDataModel
import com.fenbelio.mobile.search.SearchSortType

/**
 * Abstracts data access for tag feature.
 */
interface TagRepository {
  suspend fun getTagInfo(tagName: String): Result<TagDataModel>
  suspend fun followTag(tagName: String): Result<Boolean>
  suspend fun unfollowTag(tagName: String): Result<Boolean>
  /**
   * Returns posts one page at a time, selected by the page argument, for the given sort order.
   */
  suspend fun getPostsForTag(
    tagName: String,
    sort: SearchSortType,
    page: Int
  ): Result<List<TagPostDataModel>>
}
