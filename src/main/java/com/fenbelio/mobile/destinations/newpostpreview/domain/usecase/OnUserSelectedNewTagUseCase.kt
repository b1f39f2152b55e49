package com.fenbelio.mobile.destinations.newpostpreview.domain.usecase

import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Tag
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Tags
import com.fenbelio.mobile.engine.analytics.CreationAnalytics

/**
 * Adds a tag, once, to the post's tags and to the preview's tags row, and reports how it was
 * picked.
 */
class OnUserSelectedNewTagUseCase {
    operator fun invoke(
        name: String,
        displayName: String,
        contentList: List<PostPreviewContent>,
        postTagsList: List<String>,
        method: CreationAnalytics.TagSelectionMethod
    ): Pair<List<PostPreviewContent>, List<String>> {
        if (name in postTagsList) return Pair(contentList, postTagsList)
        CreationAnalytics.logTagAdded(name, method)
        return Pair(
            contentList.map { if (it is Tags) Tags(it.tagsList + Tag(name, displayName)) else it },
            postTagsList + name
        )
    }
}
