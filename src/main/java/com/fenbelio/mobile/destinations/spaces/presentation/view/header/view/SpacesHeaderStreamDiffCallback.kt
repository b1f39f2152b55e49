/*
 * Decides whether two header stream entries are the same item and whether their rendered contents
 * match. Header entries with the same `type` match on identity, and stream items must also agree
 * on their space's concrete class and both neighbours' colors. Contents match when `numPayloads`
 * agree and, for stream items, titles agree.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.header.view

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.content.HeaderSpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.content.HeaderStreamItem

class SpacesHeaderStreamDiffCallback : BaseDiffCallback<HeaderSpacesStreamContent>() {
    override fun areItemsTheSame(oldItem: HeaderSpacesStreamContent, newItem: HeaderSpacesStreamContent): Boolean {
        if (oldItem.type != newItem.type) {
            return false
        }

        if (oldItem is HeaderStreamItem && newItem is HeaderStreamItem) {
            // Compares the concrete class of the space type, not its value, so two spaces of the
            // same kind still count as the same item when their fields differ.
            if (oldItem.data.type::class.java != newItem.data.type::class.java) {
                return false
            }

            // A change in either neighbour's colors counts as a different item, not as a content
            // change, because the title's colors depend on its neighbours.
            if (oldItem.data.prevNeighborColors != newItem.data.prevNeighborColors) {
                return false
            }

            if (oldItem.data.nextNeighborColors != newItem.data.nextNeighborColors) {
                return false
            }
        }

        return true
    }

    override fun areItemContentsTheSame(
        oldItem: HeaderSpacesStreamContent,
        newItem: HeaderSpacesStreamContent
    ): Boolean {
        // This mirrors the early return in `HeaderSpaceViewHolder.bind`, which skips re-rendering
        // on the same two checks: `numPayloads` and title.
        if (oldItem.numPayloads != newItem.numPayloads) {
            return false
        }

        if (oldItem is HeaderStreamItem && newItem is HeaderStreamItem) {
            return oldItem.data.title == newItem.data.title
        }

        return true
    }
}
