/*
 * Private string constants, each equal to its own name, for categories displayed, the last query,
 * recycler view state and results displayed.
 */
package com.fenbelio.mobile.gallery.comments.reactions

private const val EXTRA_CATEGORIES_DISPLAYED = "EXTRA_CATEGORIES_DISPLAYED"
private const val EXTRA_LAST_QUERY = "EXTRA_LAST_QUERY"
private const val EXTRA_RECYCLER_VIEW_STATE = "EXTRA_RECYCLER_VIEW_STATE"
private const val EXTRA_RESULTS_DISPLAYED = "EXTRA_RESULTS_DISPLAYED"
