package com.fenbelio.mobile.creation.postcreation

/**
 * What sharing an album to the community reads from a job's data.
 */
interface ShareAlbumToCommunity {
    val title: String
    val tagList: List<String>?
    val albumId: String?
    val isPostMature: Boolean
}
