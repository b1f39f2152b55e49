package com.fenbelio.mobile.feed.util

import androidx.recyclerview.widget.DiffUtil

import com.fenbelio.mobile.feed.BaseFeedAdapterItem
import com.fenbelio.mobile.feed.FeedAdapterDiffCalculator

/**
 * Data transfer object for the DiffUtil calculation when setting feed adapter items.
 *
 * @param[listToSet] List of feed adapter items to set.
 * @param[diffCalculator] Class instance that does the actual comparison between current and new state.
 */
class FeedAdapterDiffDTO(
    val listToSet: List<BaseFeedAdapterItem>,
    val diffCalculator: FeedAdapterDiffCalculator
) {
    /**
     * Set once the diff has been calculated. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var diffResult: DiffUtil.DiffResult
}
