/*
 * Suggestion row wrapping a common TagItem, sharing the tag-suggestion view type.
 */
package com.fenbelio.mobile.creation.tags.presentation.view.content

import com.fenbelio.mobile.common.model.TagItem

data class TagSuggestion(
    val tag: TagItem
): TagsSuggestionContent(
    type = Type.TAG_SUGGESTION
)
