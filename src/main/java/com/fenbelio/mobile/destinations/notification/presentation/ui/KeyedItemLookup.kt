/*
 * Maps an index to the key the given function computes from that index and its item.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

class KeyedItemLookup(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
