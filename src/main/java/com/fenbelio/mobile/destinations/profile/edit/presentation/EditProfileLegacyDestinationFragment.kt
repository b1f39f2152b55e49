package com.fenbelio.mobile.destinations.profile.edit.presentation

/**
 * A Long constant, so the wait time is defined in one place.
 */
private const val DEBOUNCE_DELAY = 500L
