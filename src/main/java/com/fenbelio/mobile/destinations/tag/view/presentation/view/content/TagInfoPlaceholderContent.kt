/*
 * Full-width placeholder shown in the header slot; it holds no data.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.content

class TagInfoPlaceholderContent() : TagContent(Type.INFO_PLACEHOLDER) {
    override val isFullWidth: Boolean = true
}
