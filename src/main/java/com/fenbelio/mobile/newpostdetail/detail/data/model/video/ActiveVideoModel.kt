package com.fenbelio.mobile.newpostdetail.detail.data.model.video

/**
 * How far a video was played: [progress] and [length] in milliseconds, keyed by the video's [url].
 */
data class ActiveVideoModel(
    val url: String,
    val progress: Long,
    val length: Long
)
