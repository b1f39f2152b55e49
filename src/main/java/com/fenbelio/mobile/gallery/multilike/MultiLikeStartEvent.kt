package com.fenbelio.mobile.gallery.multilike

/**
 * @param shouldOverlayShowProgress if false, the overlay keeps the progress view invisible
 */
class MultiLikeStartEvent(
    postId: String,
    val duration: Long,
    val shouldOverlayShowProgress: Boolean,
    val numClicks: Int = 1
) : MultiLikeEventData(postId)
