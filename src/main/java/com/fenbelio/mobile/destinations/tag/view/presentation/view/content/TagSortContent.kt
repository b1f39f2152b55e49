/*
 * Full-width sort bar row; rows holding the same sort are equal.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.content

import com.fenbelio.mobile.search.SearchSortType

data class TagSortContent(val sort: SearchSortType) : TagContent(Type.TAG_POSTS_SORT) {

    override val isFullWidth = true
}
