package com.fenbelio.mobile.gallery.posts.presentation.viewmodel

// The index for the initial gallery posts page.
const val GALLERY_POSTS_INITIAL_PAGE = 1
/**
 * The initial load shows more placeholder posts than a next-page load (20 vs 3).
 */
private const val NUM_POST_PLACEHOLDERS_TO_USE = 20
private const val NUM_POST_PLACEHOLDERS_TO_USE_NEXT_PAGE = 3
private const val SEEN_STATE_TIP_SEEN_POST_MIN = 20
