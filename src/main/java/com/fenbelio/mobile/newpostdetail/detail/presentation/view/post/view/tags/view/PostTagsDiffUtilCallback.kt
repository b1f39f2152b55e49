/*
 * Tells the list differ how tags match: an equal tag name means the same item, and Tag equality
 * decides whether its contents changed, so a new follow state counts as a content change on the
 * same row.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.view

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.content.PostTagContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.content.Tag

class PostTagsDiffUtilCallback : BaseDiffCallback<PostTagContent>() {
  override fun areItemContentsTheSame(oldItem: PostTagContent, newItem: PostTagContent): Boolean {
    return oldItem as Tag == newItem as Tag
  }

  /**
   * Any non-Tag item never matches, so it is treated as removed and re-inserted.
   */
  override fun areItemsTheSame(oldItem: PostTagContent, newItem: PostTagContent): Boolean {
    return if (oldItem is Tag && newItem is Tag) {
      oldItem.data.tagName == newItem.data.tagName
    } else {
      false
    }
  }
}
