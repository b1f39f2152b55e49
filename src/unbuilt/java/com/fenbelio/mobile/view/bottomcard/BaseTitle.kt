package com.fenbelio.mobile.view.bottomcard

/**
 * Class for displaying a title string in a [BottomCardDialog]
 *
 * @property title     Text to display in the title
 */
data class BaseTitle(val title: String) : BottomItem()
