/*
 * Computes the display strings for one comment row once, when it is constructed. It builds a short
 * relative time, the same time prefixed by the posted-by resource text and a space, and an avatar
 * URL built from the author. With a null comment, all three values stay null.
 */
package com.fenbelio.mobile.feed.models

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.GalleryComment
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.util.TimeUtils

class CommentItemViewModel(val commentApiModel: GalleryComment?) {
    val timeAgoString: String?
    val prefixTimeAgoString: String?
    val avatarUrlString: String?

    init {
        if (commentApiModel == null) {
            timeAgoString = null
            prefixTimeAgoString = null
            avatarUrlString = null
        } else {
            timeAgoString = TimeUtils.getTimeAgoShortString(
                commentApiModel.datetime, false)
            prefixTimeAgoString = ImgurApplication.component().resources().getString(
                    R.string.posted_by) + " " + timeAgoString
            avatarUrlString = EndpointConfig.getAvatarUrl(commentApiModel.author)
        }
    }
}
