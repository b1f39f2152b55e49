package com.fenbelio.mobile.view;

/**
 * Lets a component claim a back press by returning true.
 */
public interface OnBackPressedListener {

    /**
     * Called any time back is pressed.
     *
     * @return true if the presser of this backPress handled the back intent
     */
    boolean onBackPressed();
}
