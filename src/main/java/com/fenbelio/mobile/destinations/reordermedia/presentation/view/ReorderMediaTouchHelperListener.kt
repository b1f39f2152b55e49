package com.fenbelio.mobile.destinations.reordermedia.presentation.view

/**
 * Positions are adapter positions, so they count every row in the adapter, title rows included,
 * not only media entries.
 */
interface ReorderMediaTouchHelperListener {

    /**
     * Notifies the ViewModel of changes in the order of media entries
     *
     * @param firstEntryAdapterPosition original adapter position of first entry
     * @param secondEntryAdapterPosition original adapter position of second entry
     */
    fun onEntryMoved(
        firstEntryAdapterPosition: Int,
        secondEntryAdapterPosition: Int
    )

    /**
     * Notifies the ViewModel of a media entry being dismissed
     *
     * @param adapterPosition adapter position of entry to remove
     */
    fun onEntryDismissed(adapterPosition: Int)
}
