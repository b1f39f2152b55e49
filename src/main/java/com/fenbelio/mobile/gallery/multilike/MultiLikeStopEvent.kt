package com.fenbelio.mobile.gallery.multilike

/**
 * Indicates the end of a Multi-Like session.
 */
class MultiLikeStopEvent(
    postId: String,
    val numClicks: Int,
    val forceStop: Boolean,
    /** Where the Multi-like session was triggered. Empty if no trigger was given. */
    val sessionTrigger: String
) : MultiLikeEventData(postId)
