package com.fenbelio.mobile.destinations.subscription.presentation

/**
 * Visible only within this file, so no other file can depend on it.
 */
private const val PARTICLES_COUNT = 180
