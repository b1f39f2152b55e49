/*
 * Calls both detail fragment variants offer: current post id, lightbox return and detail refresh.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation

import android.content.Intent

interface DetailFragment {
    val currentPostId: String?
    fun onResumeFromLightbox(data: Intent?)
    fun refreshPostDetail()
}
