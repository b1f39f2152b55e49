/*
 * Rebuilds the preview rows for a visibility change. Existing header rows are dropped and then
 * re-inserted after their anchor rows, so the other rows keep their order.
 */
package com.fenbelio.mobile.destinations.newpostpreview.domain.usecase

import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.AddMediaOrTags
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Tag
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Tags
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.TitleHint
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Visibility

/**
 * Rebuilds the header rows for the chosen visibility: a public post has the title hint and the
 * tags row (with the post's tags), a hidden one has neither.
 */
class OnUserChangedVisibilityUseCase {
    operator fun invoke(
        isPostPublic: Boolean,
        contentList: List<PostPreviewContent>,
        postTagsList: List<String>
    ): List<PostPreviewContent> {
        val result = arrayListOf<PostPreviewContent>()
        contentList.forEach {
            // Existing TitleHint and Tags rows are always dropped first, so calling this again
            // does not duplicate them.
            when (it) {
                is TitleHint, is Tags -> Unit
                is AddMediaOrTags -> {
                    // The row is rebuilt with the new flag. If the list has no AddMediaOrTags row,
                    // no tags row is added either.
                    result.add(AddMediaOrTags(isPostPublic))
                    // Each tag string serves as both the name and the shown name.
                    if (isPostPublic) result.add(Tags(postTagsList.map { tag -> Tag(tag, tag) }))
                }
                is Visibility -> {
                    result.add(it)
                    // The title hint is added only after a Visibility row, so a list without one
                    // gets no hint.
                    if (isPostPublic) result.add(TitleHint())
                }
                else -> result.add(it)
            }
        }
        return result
    }
}
