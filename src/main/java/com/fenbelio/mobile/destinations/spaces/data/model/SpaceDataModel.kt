package com.fenbelio.mobile.destinations.spaces.data.model

/**
 * Contains all the information required to configure a given space
 */
data class SpaceDataModel(
    val title: String?,
    val type: SpaceType,
    val colors: SelectionGradientColors,
    val prevNeighborColors: SelectionGradientColors,
    val nextNeighborColors: SelectionGradientColors
)
