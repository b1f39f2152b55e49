package com.fenbelio.mobile.destinations.newpostpreview.domain.usecase

import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Image
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Video

/**
 * Removes one media item: from the media and description lists, the trim times and the preview
 * list. Returns the four new values in that order.
 */
class UserDeleteMediaItemUseCase {
    operator fun invoke(
        mediaPathToDelete: String,
        mediaList: List<String>,
        descriptionList: List<String>,
        trimTimes: HashMap<String, Pair<Long, Long>>,
        contentList: List<PostPreviewContent>
    ): List<Any> {
        val index = mediaList.indexOf(mediaPathToDelete)
        val newMediaList = mediaList.filterIndexed { i, _ -> i != index }
        val newDescriptionList = descriptionList.filterIndexed { i, _ -> i != index }
        val newTrimTimes = HashMap(trimTimes).apply { remove(mediaPathToDelete) }
        val newContentList = contentList.filterNot {
            (it is Image && it.pathString == mediaPathToDelete) || (it is Video && it.pathString == mediaPathToDelete)
        }
        return listOf(newMediaList, newDescriptionList, newTrimTimes, newContentList)
    }
}
