package com.fenbelio.mobile.view;

/**
 * Implemented by items in a multi-column grid to report their own column span.
 */
public interface IGridItem {
    /**
     * @return Number of grid columns this item spans
     */
    int getGridSpan();
}
