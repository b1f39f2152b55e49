/*
 * Single-method callback for a back press that returns a boolean.
 */
package com.fenbelio.mobile.common.ui.view;

public interface OnBackPressedListener {
    boolean onBackPressed();

}
