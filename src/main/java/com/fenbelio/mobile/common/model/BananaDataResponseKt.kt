package com.fenbelio.mobile.common.model

/**
 * The user rating value when the user has not given a rating.
 */
const val NO_USER_RATING: Long = -1
