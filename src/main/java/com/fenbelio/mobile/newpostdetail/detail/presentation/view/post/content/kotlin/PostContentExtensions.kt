/*
 * Gives each video content variant one identifier string by reading the id of whichever video
 * model that variant wraps.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.kotlin

import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.LegacyVideo
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PromotedVideo
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Video
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.VideoContent

fun VideoContent.videoHash(): String {
    // The when has no else branch, so a new VideoContent subtype stops this compiling until it is
    // handled here.
    return when(this) {
        is LegacyVideo -> legacyVideo.id
        is Video -> videoData.id
        is PromotedVideo -> videoData.id
    }.exhaustive
}
