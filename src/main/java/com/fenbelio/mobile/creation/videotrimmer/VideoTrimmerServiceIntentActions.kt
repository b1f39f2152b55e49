/*
 * Intent action strings for the trimming service. CANCEL_ACTION stops it, and each other value
 * chooses which PostCreationServiceImpl call receives the files.
 */
package com.fenbelio.mobile.creation.videotrimmer

enum class VideoTrimmerServiceIntentActions(val actionString: String) {
    TRIM_AND_POST_TO_GALLERY_ACTION("com.fenbelio.mobile.videotrimmer.TRIM_AND_POST_TO_GALLERY_ACTION"),
    TRIM_AND_UPLOAD_UNLISTED_ALBUM_ACTION("com.fenbelio.mobile.videotrimmer.TRIM_AND_UPLOAD_UNLISTED_ALBUM_ACTION"),
    UPDATE_POST_ACTION("com.fenbelio.mobile.videotrimmer.UPDATE_POST_ACTION"),
    CANCEL_ACTION("com.fenbelio.mobile.videotrimmer.CANCEL_ACTION")
}
