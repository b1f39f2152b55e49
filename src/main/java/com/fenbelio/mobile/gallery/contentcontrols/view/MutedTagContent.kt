/*
 * Immutable holder of a muted tag's name, compared by that name.
 */
package com.fenbelio.mobile.gallery.contentcontrols.view

data class MutedTagContent(
    val name: String
)
