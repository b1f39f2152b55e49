/*
 * Empty abstract class; it has no fields, methods or constructors.
 */
package com.fenbelio.mobile.common.ui.view;

public abstract class UiMarkerExtra {
}
