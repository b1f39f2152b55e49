/*
 * Each constant carries the full intent action string, and every string shares the postcreation
 * prefix.
 */
package com.fenbelio.mobile.creation.postcreation

/**
 * The actions PostCreationServiceImpl handles in onStartCommand.
 */
enum class PostCreationServiceIntentActions(val actionString: String) {
    UPLOAD_UNLISTED_MEDIA_ITEM_ACTION("com.fenbelio.mobile.postcreation.UPLOAD_UNLISTED_MEDIA_ITEM_ACTION"),
    UPLOAD_ALBUM_ACTION("com.fenbelio.mobile.postcreation.UPLOAD_ALBUM_ACTION"),
    GALLERY_POST_ACTION("com.fenbelio.mobile.postcreation.GALLERY_POST_ACTION"),
    UPDATE_POST_ACTION("com.fenbelio.mobile.postcreation.UPDATE_POST_ACTION"),
    CANCEL_ACTION("com.fenbelio.mobile.postcreation.CANCEL_ACTION")
}
