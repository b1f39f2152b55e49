package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content

/**
 * Position update for the spaces content stream.
 *
 * @property index the position to move to
 * @property shouldSmoothScroll whether the move is smooth scrolled
 */
class SpacesContentUpdate(
    val index: Int,
    val shouldSmoothScroll: Boolean,
)
