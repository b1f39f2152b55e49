package com.fenbelio.mobile.destinations.tag.view

/**
 * Index past which the grid counts as scrolled too far
 */
private const val SCROLLED_TOO_FAR_INDEX = 20
/**
 * For the grid of items, we are using 2 columns
 */
private const val NUM_COLUMNS = 2
