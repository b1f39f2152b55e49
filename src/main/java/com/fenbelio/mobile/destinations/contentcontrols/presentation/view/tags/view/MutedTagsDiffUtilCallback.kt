/*
 * Tells the list diff whether two muted-tag entries are the same row and whether that row's
 * content changed. Tag entries match by tag name alone. Every other entry, such as the add-tag
 * row, never matches anything, not even its own counterpart in the previous list.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.view

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.content.MutedTagContent
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.content.Tag

class MutedTagsDiffUtilCallback : BaseDiffCallback<MutedTagContent>() {

    override fun areItemsTheSame(
        oldItem: MutedTagContent,
        newItem: MutedTagContent,
    ): Boolean {
        return when (oldItem) {
            is Tag -> {
                newItem is Tag && oldItem.data.tagName == newItem.data.tagName
            }

            else -> false
        }
    }

    override fun areItemContentsTheSame(
        oldItem: MutedTagContent,
        newItem: MutedTagContent,
    ): Boolean {
        // Both sides are cast to Tag, which holds for any pair that areItemsTheSame accepted, and
        // are then compared with Tag's equals.
        return (oldItem as Tag) == (newItem as Tag)
    }
}
