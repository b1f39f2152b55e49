/*
 * Implements VideoTrimmerSystem by passing every argument unchanged, in the same order, to the
 * matching builder in VideoTrimmerServiceImpl's companion, together with the stored application
 * context. Each call returns once the service start has been requested. Trimming and upload happen
 * later inside the service, and failures there are logged there rather than reported back to the
 * caller.
 */
package com.fenbelio.mobile.creation.videotrimmer

import android.content.Context

/**
 * The overrides use the interface's default arguments, because Kotlin does not let an override
 * declare defaults of its own.
 */
class VideoTrimmerSystemImpl(private val appContext: Context) : VideoTrimmerSystem {

    override fun trimVideosAndCreateGalleryPost(
        title: String,
        mediaList: List<VideoTrimmerMedia>,
        fileTypeList: List<String>,
        fileSizeList: List<String>,
        descriptionList: List<String>,
        tagsList: List<String>,
        isPostMature: Boolean,
        isAudioEnabled: Boolean
    ) {
        // Starts the service with the gallery action, so the trimmed files end up in
        // addGalleryPostUpload.
        VideoTrimmerServiceImpl.trimVideosAndCreateGalleryPost(
            appContext,
            title,
            mediaList,
            fileTypeList,
            fileSizeList,
            descriptionList,
            tagsList,
            isPostMature,
            isAudioEnabled
        )
    }

    override fun trimVideosAndUploadUnlistedAlbum(
        title: String,
        mediaList: List<VideoTrimmerMedia>,
        fileTypeList: List<String>,
        fileSizeList: List<String>,
        descriptionList: List<String>,
        isAudioEnabled: Boolean
    ) {
        // Starts the service with the unlisted album action, so the trimmed files end up in
        // addUnlistedAlbumUpload.
        VideoTrimmerServiceImpl.trimVideosAndUploadUnlistedAlbum(
            appContext,
            title,
            mediaList,
            fileTypeList,
            fileSizeList,
            descriptionList,
            isAudioEnabled
        )
    }

    override fun updatePost(
        postId: String,
        postUrl: String,
        title: String,
        isPostMature: Boolean,
        isPostPublic: Boolean,
        isAudioEnabled: Boolean,
        newMediaList: List<VideoTrimmerMedia>,
        newDescriptionList: List<String>,
        mediaIdsWithDescription: HashMap<String, String>,
        mediaIdsToDelete: List<String>?,
        orderedMediaIdsOrPath: List<String>?,
        tagsList: List<String>?,
        shouldUpdateTitle: Boolean,
        shouldUpdateToPublic: Boolean,
        shouldUpdateToHidden: Boolean
    ) {
        // Starts the service with the update action. Only newMediaList is trimmed; the id lists
        // and descriptions travel through the argument map to addPostUpdate untouched.
        VideoTrimmerServiceImpl.updatePost(
            appContext,
            postId,
            postUrl,
            title,
            isPostMature,
            isPostPublic,
            isAudioEnabled,
            newMediaList,
            newDescriptionList,
            mediaIdsWithDescription,
            mediaIdsToDelete,
            orderedMediaIdsOrPath,
            tagsList,
            shouldUpdateTitle,
            shouldUpdateToPublic,
            shouldUpdateToHidden
        )
    }

}
