package com.fenbelio.mobile.gallery.grid.event;

/**
 * Interface for Gallery Views that use {@link GridEventAdapter} to implement click-handling of the
 * {@link EventHeader} item.
 */
public interface HeaderClickListener {
    /**
     * EventHeaderViewHolder calls this each time the header view is clicked.
     */
    void onHeaderClick();
}
