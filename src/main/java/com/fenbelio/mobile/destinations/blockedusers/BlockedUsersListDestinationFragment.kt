package com.fenbelio.mobile.destinations.blockedusers

private const val AVATAR_DIMENSION_DP = 56
/**
 * Values are in dp.
 */
private const val SPACE_BETWEEN_ITEMS_DP = 8
