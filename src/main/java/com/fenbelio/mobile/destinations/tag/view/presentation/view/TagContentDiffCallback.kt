/*
 * Compares old and new tag grid items for list diffing. areItemsTheSame decides whether two items
 * are the same entry, and areItemContentsTheSame decides whether that entry's shown values match.
 * Items of different classes never match in either method.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.HeadlinerContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.PostPlaceholderContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagInfoContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagLoadingPageContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagPostContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagSortContent

class TagContentDiffCallback: BaseDiffCallback<TagContent>() {
    /**
     * Header, sort, headliner and loading-page items match any item of the same class, while posts
     * match by id.
     */
    override fun areItemsTheSame(oldItem: TagContent, newItem: TagContent): Boolean {
        return when {
            oldItem is TagPostContent && newItem is TagPostContent -> {
                oldItem.data.id == newItem.data.id
            }
            oldItem is TagInfoContent && newItem is TagInfoContent -> {
                true
            }
            oldItem is TagSortContent && newItem is TagSortContent -> {
                true
            }
            oldItem is HeadlinerContent && newItem is HeadlinerContent -> {
                true
            }
            oldItem is TagLoadingPageContent && newItem is TagLoadingPageContent -> {
                true
            }
            oldItem is PostPlaceholderContent && newItem is PostPlaceholderContent -> {
                // Post placeholders match only when both sides are the same instance, so a newly
                // built placeholder counts as a different item.
                oldItem === newItem
            }
            else -> false
        }
    }

    override fun areItemContentsTheSame(oldItem: TagContent, newItem: TagContent): Boolean {
        return when {
            oldItem is HeadlinerContent && newItem is HeadlinerContent -> {
                true
            }
            oldItem is TagPostContent && newItem is TagPostContent -> {
                // Only the point count is compared. The same post going from 10 to 11 points is
                // reported as changed, but a new title with equal points is not.
                oldItem.pointCount == newItem.pointCount
            }
            oldItem is TagInfoContent && newItem is TagInfoContent -> {
                // Only these four header fields count, so changes elsewhere in data do not mark
                // the header as changed.
                oldItem.data.displayName == newItem.data.displayName &&
                        oldItem.data.followersNum == newItem.data.followersNum &&
                        oldItem.data.totalItems == newItem.data.totalItems &&
                        oldItem.data.isLoggedUserFollowing == newItem.data.isLoggedUserFollowing
            }
            oldItem is TagSortContent && newItem is TagSortContent -> {
                // return here leaves the function directly with the comparison's result.
                return oldItem.sort == newItem.sort
            }
            oldItem is TagLoadingPageContent && newItem is TagLoadingPageContent -> {
                // Loading items differ when the page changes, for example page 2 against page 3.
                return oldItem.pageToLoad == newItem.pageToLoad
            }
            else -> false
        }
    }
}
