/*
 * Immutable id, name and active flag, compared by all three fields.
 */
package com.fenbelio.mobile.gallery.contentcontrols.view

data class ContentControlsContent(
    val id: Int,
    val name: String,
    val isActive: Boolean
)
