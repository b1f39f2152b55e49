/*
 * Rebuilds the post-preview item list after the user changes the media selection while editing an
 * existing post. invoke fills one list in a fixed order: header items, then one media item per
 * entry of mediaItemList in that order, then the terms item. It then hands the finished list, the
 * URL list and the previous trim times to the inherited processVideoTrimTimes. Tags are carried
 * over from the previous preview list rather than taken from the post, and URLs matching media
 * already on the post become uploaded Image items while the rest go through the inherited video or
 * image handling.
 */
package com.fenbelio.mobile.destinations.newpostpreview.domain.usecase

import android.net.Uri

import com.fenbelio.mobile.destinations.newpostpreview.presentation.EditPostData
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.AddMediaOrTags
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Image
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Tag
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Tags
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.TermsOfService
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Title
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.TitleHint
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Visibility

class UserEditedMediaContentInEditModeUseCase: HandleMediaUseCase() {

    /**
     * Appends Title, Visibility, an optional TitleHint, AddMediaOrTags and an optional Tags item,
     * in that order; the hint and tags appear only for a public post, so a private post gets three
     * header items and a public one five.
     */
    private fun addHeaderItems(
        preparedData: ArrayList<PostPreviewContent>,
        isPublic: Boolean,
        currentPreviewContentList: List<PostPreviewContent>
    ) {
        preparedData.add(Title())
        preparedData.add(Visibility())
        if (isPublic) {
            preparedData.add(TitleHint())
        }

        // Only the first Tags item in the old list is used; -1 means the old list had none.
        val tagsIndex = currentPreviewContentList.indexOfFirst { it is Tags }

        val tags = if (tagsIndex == -1) {
            // No tags found
            Tags(emptyList())
        } else {
            // Extract existing tags
            val tags = currentPreviewContentList[tagsIndex] as Tags
            // Each tag is rebuilt as a new Tag with the same name and display name.
            val tagsList = tags.tagsList.map {
                Tag(it.name, it.displayName)
            }
            Tags(tagsList = tagsList)
        }

        preparedData.add(AddMediaOrTags(isPublic))
        if (isPublic) {
            preparedData.add(tags)
        }
    }

    private suspend fun processMediaItems(
        mediaItemList: List<String>,
        urlToMediaLookup: List<EditPostData.MediaData>,
        preparedData: ArrayList<PostPreviewContent>
    ) {
        // Media already attached to the post, keyed by URL
        val mediaDataMap = urlToMediaLookup.associateBy { it.url }
        // Output keeps the order of mediaItemList, and a URL listed twice yields two items.
        mediaItemList.forEach { itemUrl ->
            val mediaContent = if (mediaDataMap.containsKey(itemUrl)) {
                // The key was just checked, so the lookup finds an entry; if editPostMedia holds
                // the same URL twice, associateBy keeps the last one.
                val mediaData = mediaDataMap[itemUrl]!!
                val isGif = mediaData.isAnimated
                // Media already attached to the post is shown from its stored URL and dimensions
                // and marked uploaded, so it skips the local-file handling below.
                Image(
                    pathString = mediaData.url,
                    height = mediaData.height,
                    width = mediaData.width,
                    isUploaded = true
                )
            } else {
                // User selected media file
                if (mediaHelper.isVideoUri(Uri.parse(itemUrl))) {
                    // A URL not found among the post's media is classified by its parsed URI and
                    // built by the inherited video or image handler.
                    processVideoItem(itemUrl)
                } else {
                    processImageItem(itemUrl)
                }
            }
            preparedData.add(mediaContent)
        }
    }

    private fun addFooterItems(preparedData: ArrayList<PostPreviewContent>) {
        preparedData.add(TermsOfService())
    }

    /**
     * Returns the rebuilt preview list paired with the trim-time map that processVideoTrimTimes
     * derives from it.
     */
    suspend operator fun invoke(
        mediaItemList: List<String>,
        editPostMedia: List<EditPostData.MediaData>,
        existingContentList: List<PostPreviewContent>,
        existingVideoTrimTimes: HashMap<String, Pair<Long, Long>>,
        isPostPublic: Boolean
    ): Pair<List<PostPreviewContent>, HashMap<String, Pair<Long, Long>>> {

        val preparedData = ArrayList<PostPreviewContent>()

        addHeaderItems(
            preparedData = preparedData,
            isPublic = isPostPublic,
            currentPreviewContentList = existingContentList
        )

        processMediaItems(
            mediaItemList = mediaItemList,
            urlToMediaLookup = editPostMedia,
            preparedData = preparedData
        )

        addFooterItems(
            preparedData = preparedData
        )

        // Runs only after the footer is added, so it receives the complete list including header
        // and footer items.
        val newVideoTrimTimes = processVideoTrimTimes(mediaItemList, preparedData, existingVideoTrimTimes)

        return Pair(preparedData, newVideoTrimTimes)
    }
}
