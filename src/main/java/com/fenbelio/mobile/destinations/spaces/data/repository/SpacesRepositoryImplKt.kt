@file:JvmName("SpacesRepositoryImplKt")

package com.fenbelio.mobile.destinations.spaces.data.repository

/**
 * Colors come in starting/ending pairs for each space kind, written as #RRGGBB strings; being
 * private, they can be read only by code in this file.
 */
private const val SNACKS_ENDING_COLOR_STRING = "#FF007A"
private const val SNACKS_STARTING_COLOR_STRING = "#00A4FF"
private const val FEED_ENDING_COLOR_STRING = "#9A52CD"
private const val FEED_STARTING_COLOR_STRING = "#606BDC"
private const val TAG_ENDING_COLOR_STRING = "#DC16AD"
private const val TAG_STARTING_COLOR_STRING = "#FCAA3C"
private const val USER_SUB_ENDING_COLOR_STRING = "#8F02E5"
private const val USER_SUB_STARTING_COLOR_STRING = "#14FAD4"
private const val MOST_VIRAL_ENDING_COLOR_STRING = "#48C988"
private const val MOST_VIRAL_STARTING_COLOR_STRING = "#66D9AB"
