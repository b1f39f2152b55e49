/*
 * Builds the first preview item list when the user opens an existing post for editing, using only
 * the post's stored media and tags. invoke appends header items, one uploaded Image per media
 * entry in input order, and the terms item, then returns the list. Nothing here suspends and no
 * trim times are produced.
 */
package com.fenbelio.mobile.destinations.newpostpreview.domain.usecase

import com.fenbelio.mobile.destinations.newpostpreview.presentation.EditPostData
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.AddMediaOrTags
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Image
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Tag
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Tags
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.TermsOfService
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Title
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Visibility

import org.koin.core.component.KoinComponent

class UserEnteredEditPostUseCase : KoinComponent {

    /**
     * No TitleHint is added here; the header is Title, Visibility, AddMediaOrTags and, only for a
     * public post, a Tags item.
     */
    private fun addHeaderItems(
        preparedData: ArrayList<PostPreviewContent>,
        postTagsList: List<Pair<String, String>>,
        isPublic: Boolean,
    ) {
        preparedData.add(Title())
        preparedData.add(Visibility())
        preparedData.add(AddMediaOrTags(isPublic))
        if (isPublic) {
            // Each pair's first value becomes the tag name and its second the display name; an
            // empty list still yields an empty Tags item for a public post.
            val tags = postTagsList.map {
                Tag(it.first, it.second)
            }
            preparedData.add(Tags(tagsList = tags))
        }
    }

    private fun processMediaItems(
        mediaItemList: List<EditPostData.MediaData>,
        preparedData: ArrayList<PostPreviewContent>
    ) {
        // Every entry becomes an Image marked uploaded, animated or not; an empty list leaves the
        // footer directly after the header.
        mediaItemList.forEach { mediaData ->
            val isGif = mediaData.isAnimated
            val mediaContent = Image(
                pathString = mediaData.url,
                height = mediaData.height,
                width = mediaData.width,
                isUploaded = true
            )
            preparedData.add(mediaContent)
        }
    }

    private fun addFooterItems(preparedData: ArrayList<PostPreviewContent>) {
        preparedData.add(TermsOfService())
    }

    /**
     * Example: a public post with two media entries yields seven items, namely Title, Visibility,
     * AddMediaOrTags, Tags, two Images and TermsOfService.
     */
    operator fun invoke(
        mediaItemList: List<EditPostData.MediaData>,
        postTagsList: List<Pair<String, String>>,
        isPostPublic: Boolean,
    ): List<PostPreviewContent> {

        val preparedData = ArrayList<PostPreviewContent>()

        addHeaderItems(
            preparedData = preparedData,
            isPublic = isPostPublic,
            postTagsList = postTagsList
        )

        processMediaItems(
            mediaItemList = mediaItemList,
            preparedData = preparedData
        )

        addFooterItems(
            preparedData = preparedData
        )

        return preparedData
    }
}
