@file:JvmName("PostPreviewDestinationFragmentKt")

package com.fenbelio.mobile.destinations.newpostpreview.presentation

/**
 * Returned by getLocationName as this destination's location name.
 */
internal const val LOCATION_NAME_STRING = "Post Preview"

/**
 * Argument key for the tag name passed by startWithTag.
 */
const val EXTRAS_AUTOSET_TAG_DATA = "com.fenbelio.mobile.EXTRAS_AUTOSET_TAG_DATA"

/**
 * Argument key for the [EditPostData] of an existing post being edited.
 */
const val EXTRAS_EDIT_POST_DATA = "com.fenbelio.mobile.EXTRAS_EDIT_POST_DATA"
