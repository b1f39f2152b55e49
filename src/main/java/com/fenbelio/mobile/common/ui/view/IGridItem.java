/*
 * Lets an item report its integer grid span through one method.
 */
package com.fenbelio.mobile.common.ui.view;

public interface IGridItem {
    int getGridSpan();
}
