/*
 * Tells list diffing when two TagSelectionContent entries are the same item and when that item's
 * shown content has changed.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags

import androidx.compose.runtime.internal.StabilityInferred
import com.fenbelio.mobile.common.ui.base.BaseDiffCallback

@StabilityInferred(parameters = 0)
class AddTagsDiffCallback : BaseDiffCallback<TagSelectionContent>() {

    /**
     * Any two AddTag items, or any two EmptyTag items, count as one item. Tag pairs match on
     * tagName alone, so Tag("a","A") and Tag("a","B") are the same item, while mixed kinds never
     * match.
     */
    override fun areItemsTheSame(oldItem: TagSelectionContent, newItem: TagSelectionContent): Boolean {
        if (oldItem is AddTag && newItem is AddTag) {
            return true
        }

        if (oldItem is EmptyTag && newItem is EmptyTag) {
            return true
        }

        if (oldItem is Tag && newItem is Tag) {
            return oldItem.tagName == newItem.tagName
        }

        return false
    }

    /**
     * The explicit same-kind checks matter because AddTag and EmptyTag are not data classes, so ==
     * on them would compare identity. Tag equality covers both fields, so a changed displayName
     * counts as changed content.
     */
    override fun areItemContentsTheSame(oldItem: TagSelectionContent, newItem: TagSelectionContent): Boolean {
        if (oldItem is AddTag && newItem is AddTag) {
            return true
        }

        if (oldItem is EmptyTag && newItem is EmptyTag) {
            return true
        }

        return oldItem == newItem
    }
}
