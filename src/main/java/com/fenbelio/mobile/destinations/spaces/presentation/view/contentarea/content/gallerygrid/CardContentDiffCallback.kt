/*
 * Diffs gallery-grid items: the types must match, then identity is the media id and equal contents
 * means an equal media description.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback

class CardContentDiffCallback : BaseDiffCallback<CardContent>() {
  override fun areItemsTheSame(
    oldItem: CardContent,
    newItem: CardContent,
  ): Boolean {
    // ImageContent and VideoContent each pass one fixed Type, so once the types match the casts
    // below hold.
    if (oldItem.type != newItem.type) return false

    return when (oldItem.type) {
      CardContent.Type.IMAGE -> {
        (oldItem as ImageContent).imageData.id == (newItem as ImageContent).imageData.id
      }
      CardContent.Type.VIDEO -> {
        (oldItem as VideoContent).videoData.id == (newItem as VideoContent).videoData.id
      }
      CardContent.Type.UNKNOWN -> true
    }
  }

  override fun areItemContentsTheSame(
    oldItem: CardContent,
    newItem: CardContent,
  ): Boolean {
    if (oldItem.type != newItem.type) return false

    return when (oldItem.type) {
      // Only the description is compared, so a changed url or size with the same description
      // counts as unchanged.
      CardContent.Type.IMAGE -> {
        (oldItem as ImageContent).imageData.description == (newItem as ImageContent).imageData.description
      }
      CardContent.Type.VIDEO -> {
        (oldItem as VideoContent).videoData.description == (newItem as VideoContent).videoData.description
      }
      CardContent.Type.UNKNOWN -> true
    }
  }
}
