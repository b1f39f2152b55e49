/*
 * Maps a list index to that item's NotificationsContent type; a null or other element makes the
 * cast throw.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import com.fenbelio.mobile.destinations.notification.presentation.NotificationsContent

class ItemTypeLookup(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = (items[index] as NotificationsContent).type
}
