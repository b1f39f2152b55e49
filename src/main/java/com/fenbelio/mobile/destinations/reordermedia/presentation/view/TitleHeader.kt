/*
 * Adapter row that carries the screen title, tagged with the TITLE type.
 */
package com.fenbelio.mobile.destinations.reordermedia.presentation.view

data class TitleHeader(
    val title: String
) : ReorderMediaContent(type = ReorderMediaContent.Type.TITLE)
