package com.fenbelio.mobile.destinations.spaces

/**
 * The home space shown, sent as the value of the feed targeting key.
 */
data class FeedTarget(val targetingValue: String?)
