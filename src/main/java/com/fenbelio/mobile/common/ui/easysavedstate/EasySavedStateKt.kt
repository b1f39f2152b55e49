package com.fenbelio.mobile.common.ui.easysavedstate

import android.view.View

/**
 * Init [View.isSaveEnabled] with a simple check that [View.getId] is valid
 * to ensure that the [View] state can be saved for restoration
 *
 * Note:
 *      -You'll still have to change the Views construct to restore from this state specifically
 */
fun View.initEasySavedState() {
    // Zero and negative ids, including View.NO_ID, throw here. Views without an ID are skipped
    // when state is saved.
    if (this.id <= 0) {
        throw RuntimeException("${javaClass.simpleName}: Give View an ID in order to save its state")
    }

    isSaveEnabled = true
}
