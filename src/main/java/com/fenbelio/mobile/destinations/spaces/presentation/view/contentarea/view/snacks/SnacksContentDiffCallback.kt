/*
 * Decides, for diffing lists of snacks content, whether an old and a new entry stand for the same
 * item. Entries must share a type and a subclass, and then each subclass is matched by its own
 * key. Content comparison always reports equal, so only item identity drives the result.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback

class SnacksContentDiffCallback : BaseDiffCallback<SnacksContent>() {

    override fun areItemsTheSame(oldItem: SnacksContent, newItem: SnacksContent): Boolean {
        // A differing type rejects the pair before any subclass check runs.
        if (oldItem.type != newItem.type) return false
        return when {
            // Any two headliners count as the same item, whatever their data.
            oldItem is SnackbarHeadliner && newItem is SnackbarHeadliner -> true
            oldItem is SnackbarHeroItem && newItem is SnackbarHeroItem -> oldItem.data.title == newItem.data.title
            oldItem is SnackbarGridItem && newItem is SnackbarGridItem -> oldItem.data.title == newItem.data.title
            // Placeholders match only when they are the very same instance, so a freshly built
            // placeholder counts as a new item.
            oldItem is SnackbarPlaceholderContent && newItem is SnackbarPlaceholderContent -> oldItem === newItem
            oldItem is LoadPageSnackbarPlaceholderContent && newItem is LoadPageSnackbarPlaceholderContent -> oldItem.nextPageUrl == newItem.nextPageUrl
            else -> false
        }
    }

    /**
     * Because every matched pair is reported unchanged, a hero or grid item whose title stays the
     * same while its other data changes is not reported as changed here.
     */
    override fun areItemContentsTheSame(
        oldItem: SnacksContent,
        newItem: SnacksContent,
    ): Boolean {
        // items that are of a nature where content matching doesn't really matter
        return true
    }
}
