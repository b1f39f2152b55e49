package com.fenbelio.mobile.destinations.contentcontrols.presentation.viewmodel

/**
 * Cap on the number of tags that can be muted: 100 entries.
 */
private const val MUTED_TAGS_LIMIT = 100
