package com.fenbelio.mobile.gallery.contentcontrols.presentation.viewmodel

/**
 * Upper bound on the number of muted tags. It is private, so it is visible only inside this file.
 */
private const val MUTED_TAGS_LIMIT = 100
