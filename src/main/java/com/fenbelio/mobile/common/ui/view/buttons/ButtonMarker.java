/*
 * Empty abstract class that declares no fields, methods or constructors.
 */
package com.fenbelio.mobile.common.ui.view.buttons;

public abstract class ButtonMarker {
}
