package com.fenbelio.mobile.destinations.memegen.presentation.view

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback

/**
 * Compares meme selection items: the camera roll option is one item, and a meme is the same item
 * when it has the same image.
 */
class MemegenSelectionDiffCallback : BaseDiffCallback<MemegenSelectionContent>() {

    override fun areItemsTheSame(oldItem: MemegenSelectionContent, newItem: MemegenSelectionContent): Boolean =
        when {
            oldItem is MemeItemContent && newItem is MemeItemContent -> oldItem.memeData.imageUrl == newItem.memeData.imageUrl
            else -> oldItem.type == newItem.type
        }

    override fun areItemContentsTheSame(oldItem: MemegenSelectionContent, newItem: MemegenSelectionContent): Boolean =
        oldItem == newItem
}
