/*
 * Holds the debounce delay, in milliseconds, for query suggestions.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.presentation.view

private const val QUERY_SUGGESTIONS_DEBOUNCE_TIME_MS_LONG: Long = 400
