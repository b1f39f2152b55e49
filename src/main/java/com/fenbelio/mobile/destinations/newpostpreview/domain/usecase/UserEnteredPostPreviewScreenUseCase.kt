/*
 * Builds the preview item list for a new post from the media the user picked, keeping tags already
 * entered on the screen. invoke appends header items, then one item per picked URI in order, built
 * by the inherited video or image handlers, then the terms item. It passes the finished list, the
 * URIs and the previous trim times to processVideoTrimTimes and returns the list with the
 * resulting map. Tags come from the current preview list when it has any, otherwise from
 * postTagsList.
 */
package com.fenbelio.mobile.destinations.newpostpreview.domain.usecase

import android.net.Uri

import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.AddMediaOrTags
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Tag
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Tags
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.TermsOfService
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Title
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.TitleHint
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Visibility

class UserEnteredPostPreviewScreenUseCase : HandleMediaUseCase() {

    /**
     * Header order is Title, Visibility, TitleHint (public only), AddMediaOrTags, Tags (public
     * only); a private post never gets a Tags item.
     */
    private fun addHeaderItems(
        preparedData: ArrayList<PostPreviewContent>,
        isPublic: Boolean,
        currentPreviewContentList: List<PostPreviewContent>,
        postTagsList: List<String>,
    ) {
        preparedData.add(Title())
        preparedData.add(Visibility())
        if (isPublic) {
            preparedData.add(TitleHint())
        }
        preparedData.add(AddMediaOrTags(isPublic))
        if (isPublic) {
            // There are three cases: with no Tags item in the old list, postTagsList is used; a
            // non-empty Tags item is copied; an empty Tags item falls back to postTagsList.
            val tagsIndex = currentPreviewContentList.indexOfFirst { it is Tags }

            val tags = if (tagsIndex == -1) {
                // Each preselected string s serves as both name and display name, becoming Tag(s,
                // s).
                val preSelectedTags =
                    if (postTagsList.isEmpty()) emptyList() else postTagsList.map {
                        Tag(it, it)
                    }
                Tags(
                    tagsList = preSelectedTags
                )
            } else {
                val tags = currentPreviewContentList[tagsIndex] as Tags
                val tagsList = mutableListOf<Tag>()
                // Tags already on the screen take precedence, and postTagsList is consulted only
                // when the old Tags item is empty.
                if (tags.tagsList.isNotEmpty()) {
                    tags.tagsList.forEach {
                        tagsList.add(Tag(it.name, it.displayName))
                    }
                } else {
                    {
                        // User did not add any prior tags.
                        if (postTagsList.isNotEmpty()) {
                            // The enclosing block is invoked in place, so this branch fills
                            // tagsList from postTagsList; if both are empty the result is an empty
                            // Tags item.
                            postTagsList.forEach {
                                tagsList.add(Tag(it, it))
                            }
                        }
                    }.invoke()
                }

                Tags(tagsList = tagsList)
            }

            preparedData.add(tags)
        }
    }

    private suspend fun processMediaItems(
        mediaItemList: List<String>,
        preparedData: ArrayList<PostPreviewContent>
    ) {
        // Every URI is treated as a newly picked local file; none is matched against previously
        // uploaded media.
        mediaItemList.forEach { itemUrl ->
            // User selected media file
            val mediaContent = if (mediaHelper.isVideoUri(Uri.parse(itemUrl))) {
                processVideoItem(itemUrl)
            } else {
                processImageItem(itemUrl)
            }
            preparedData.add(mediaContent)
        }
    }

    private fun addFooterItems(preparedData: ArrayList<PostPreviewContent>) {
        preparedData.add(TermsOfService())
    }

    /**
     * Example: a private post with three picked URIs gives Title, Visibility, AddMediaOrTags,
     * three media items and TermsOfService, which is seven items with no TitleHint or Tags.
     */
    suspend operator fun invoke(
        mediaItemList: List<String>,
        existingContentList: List<PostPreviewContent>,
        existingVideoTrimTimes: HashMap<String, Pair<Long, Long>>,
        postTagsList: List<String>,
        isPostPublic: Boolean
    ): Pair<List<PostPreviewContent>, HashMap<String, Pair<Long, Long>>> {

        val preparedData = ArrayList<PostPreviewContent>()

        addHeaderItems(
            preparedData = preparedData,
            isPublic = isPostPublic,
            currentPreviewContentList = existingContentList,
            postTagsList = postTagsList
        )

        processMediaItems(
            mediaItemList = mediaItemList,
            preparedData = preparedData
        )

        addFooterItems(
            preparedData = preparedData
        )

        // Runs after the footer is added, so it receives the complete list in its final order.
        val newVideoTrimTimes = processVideoTrimTimes(mediaItemList, preparedData, existingVideoTrimTimes)

        return Pair(preparedData, newVideoTrimTimes)
    }
}
