/*
 * Suggestion row wrapping a core TagData, using the tag-suggestion view type.
 */
package com.fenbelio.mobile.creation.tags.presentation.view.content

import com.fenbelio.mobile.core.tags.TagData

data class TagDataSuggestion(
    val tag: TagData
): TagsSuggestionContent(
    type = Type.TAG_SUGGESTION
)
