/*
 * Section header row carrying a title string, using the header view type.
 */
package com.fenbelio.mobile.creation.tags.presentation.view.content

data class TagSuggestionHeader(
    val header: String,
) : TagsSuggestionContent(
    type = Type.TAG_SUGGESTION_HEADER
)
