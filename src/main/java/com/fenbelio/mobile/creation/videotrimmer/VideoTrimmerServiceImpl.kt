package com.fenbelio.mobile.creation.videotrimmer

/**
 * In milliseconds, so 2500L is two and a half seconds.
 */
private const val EXTRA_APPEAR_ALIVE_TIME_MILLIS_LONG = 2500L
