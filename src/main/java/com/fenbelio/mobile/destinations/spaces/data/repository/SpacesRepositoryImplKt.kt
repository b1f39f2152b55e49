/*
 * Builds the ordered list of space models, pairing each feed type with a start-to-end gradient
 * parsed from the hex constants below. Each call builds the list and parses every color again, and
 * nothing is cached.
 */
@file:JvmName("SpacesRepositoryImplKt")

package com.fenbelio.mobile.destinations.spaces.data.repository

import android.graphics.Color
import com.fenbelio.mobile.common.model.SpaceFeedType
import com.fenbelio.mobile.destinations.spaces.data.model.SelectionGradientColors
import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel

/**
 * Hex strings in the #RRGGBB form that Color.parseColor accepts; a malformed one makes it throw
 * IllegalArgumentException when the list is built.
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

private fun gradient(start: String, end: String) =
    SelectionGradientColors(Color.parseColor(start), Color.parseColor(end))

/**
 * The spaces of the home header in their order, each with its colors and its neighbours' colors
 * (the first and last space count as their own neighbour at the edge). The daily game space
 * shares the snacks colors.
 */
internal fun getSpacesStream(): List<SpaceDataModel> {
    // List position is display order and drives the neighbour lookup below, so reordering entries
    // changes which colors each space sees beside it.
    val spaces = listOf(
        SpaceFeedType.MOST_VIRAL to gradient(MOST_VIRAL_STARTING_COLOR_STRING, MOST_VIRAL_ENDING_COLOR_STRING),
        SpaceFeedType.USER_SUB to gradient(USER_SUB_STARTING_COLOR_STRING, USER_SUB_ENDING_COLOR_STRING),
        SpaceFeedType.FOLLOWING to gradient(FEED_STARTING_COLOR_STRING, FEED_ENDING_COLOR_STRING),
        SpaceFeedType.TRENDING to gradient(TAG_STARTING_COLOR_STRING, TAG_ENDING_COLOR_STRING),
        SpaceFeedType.DAILY_GAME to gradient(SNACKS_STARTING_COLOR_STRING, SNACKS_ENDING_COLOR_STRING),
        SpaceFeedType.SNACKS to gradient(SNACKS_STARTING_COLOR_STRING, SNACKS_ENDING_COLOR_STRING),
    )
    // Example: index 0 (MOST_VIRAL) finds nothing at -1 and reuses its own colors as prev, with
    // USER_SUB's as next; DAILY_GAME's next is SNACKS, whose colors are identical. Every listed
    // feed type must map to a non-null space type, or the !! throws.
    return spaces.mapIndexed { index, (feedType, colors) ->
        SpaceDataModel(
            title = feedType.value,
            type = feedType.toSpaceType()!!,
            colors = colors,
            prevNeighborColors = spaces.getOrNull(index - 1)?.second ?: colors,
            nextNeighborColors = spaces.getOrNull(index + 1)?.second ?: colors
        )
    }
}
