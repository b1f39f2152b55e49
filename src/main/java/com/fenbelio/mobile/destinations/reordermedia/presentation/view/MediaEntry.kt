/*
 * Represents one media row, a path with its description, tagged MEDIA so the adapter builds a
 * media holder for it.
 */
package com.fenbelio.mobile.destinations.reordermedia.presentation.view

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MediaEntry(
    val path: String,
    val description: String,
) : ReorderMediaContent(type = ReorderMediaContent.Type.MEDIA)
