/*
 * Full-width placeholder for the sort bar that holds no data.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.content

class TagSortPlaceholderContent() : TagContent(Type.SORT_PLACEHOLDER) {

    override val isFullWidth = true
}
