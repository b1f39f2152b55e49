/*
 * Holds item-index thresholds for scrolling distance in waterfall and full-width grid layouts.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

private const val SCROLLED_TOO_FAR_WATERFALL_INDEX = 20
private const val SCROLLED_TOO_FAR_FULL_WIDTH_INDEX = 5
