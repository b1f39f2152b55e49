package com.fenbelio.mobile.destinations.newpostpreview.domain.usecase

import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Tags

/**
 * Removes a tag from the post's tags and from the preview's tags row.
 */
class OnUserRemovedTagUseCase {
    operator fun invoke(
        name: String,
        contentList: List<PostPreviewContent>,
        postTagsList: List<String>
    ): Pair<List<PostPreviewContent>, List<String>> = Pair(
        contentList.map { if (it is Tags) Tags(it.tagsList.filter { tag -> tag.name != name }) else it },
        postTagsList.filter { it != name }
    )
}
