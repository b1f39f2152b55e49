package com.fenbelio.mobile.newpostdetail.detail.data.api.gateway

// Submission types for gallery posts.
const val POST_SUBMISSION_TYPE = "album"
/**
 * Alternative to the "album" value above, for single-image submissions.
 */
const val SINGLE_IMAGE_SUBMISSION_TYPE = "image"

/**
 * The gallery calls of a post (Retrofit, on the v3 API); its provider hands it to the post
 * repository.
 */
interface PostGalleryApi
