/*
 * Hooks a View implements to supply and receive an extra state Bundle; by default nothing is saved
 * and restores are ignored.
 */
package com.fenbelio.mobile.common.ui.easysavedstate

import android.os.Bundle

interface EasySavedStateSavingView {

    fun onSaveInstanceStateBundle(): Bundle {
        return Bundle.EMPTY
    }

    fun onRestoreInstanceStateBundle(stateBundle: Bundle) {}
}
