/*
 * Declares the three trim-then-upload requests that the trimming service accepts, and supplies the
 * default arguments callers may omit.
 */
package com.fenbelio.mobile.creation.videotrimmer

interface VideoTrimmerSystem {

    /**
     * Audio is kept by default, and the service also treats a missing audio extra as enabled.
     */
    fun trimVideosAndCreateGalleryPost(
        title: String,
        mediaList: List<VideoTrimmerMedia>,
        fileTypeList: List<String>,
        fileSizeList: List<String>,
        descriptionList: List<String>,
        tagsList: List<String>,
        isPostMature: Boolean,
        isAudioEnabled: Boolean = true
    )

    fun trimVideosAndUploadUnlistedAlbum(
        title: String,
        mediaList: List<VideoTrimmerMedia>,
        fileTypeList: List<String>,
        fileSizeList: List<String>,
        descriptionList: List<String>,
        isAudioEnabled: Boolean = true
    )

    /**
     * Unlike the other two requests, isAudioEnabled has no default here. The three optional lists
     * default to null, title updates default to off, and both visibility flags must be given.
     */
    fun updatePost(
        postId: String,
        postUrl: String,
        title: String,
        isPostMature: Boolean,
        isPostPublic: Boolean,
        isAudioEnabled: Boolean,
        newMediaList: List<VideoTrimmerMedia>,
        newDescriptionList: List<String>,
        mediaIdsWithDescription: HashMap<String, String>,
        mediaIdsToDelete: List<String>? = null,
        orderedMediaIdsOrPath: List<String>? = null,
        tagsList: List<String>? = null,
        shouldUpdateTitle: Boolean = false,
        shouldUpdateToPublic: Boolean,
        shouldUpdateToHidden: Boolean
    )
}
