/*
 * Full-width header row wrapping the tag's data; the diff callback compares four of its fields.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.content

import com.fenbelio.mobile.destinations.tag.view.data.model.TagDataModel

data class TagInfoContent(val data: TagDataModel) : TagContent(Type.TAG_INFO) {
    override val isFullWidth: Boolean = true
}
