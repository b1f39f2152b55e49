package com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel

import androidx.annotation.MainThread
import com.fenbelio.mobile.common.ui.base.BaseViewModel

/** Holds the inactive callback of the current active page and invokes it when another page
 * becomes active or the destination enters the back stack. */
class PostDetailActivePageViewModel : BaseViewModel() {

    private var lastOnInactiveCallback: (() -> Unit)? = null

    override fun onCleared() {
        super.onCleared()
        // Dropping the callback keeps it, and whatever it captures, from outliving the view model.
        lastOnInactiveCallback = null
    }

    /** Invokes the previous callback, then stores the new one. The stored callback is called
     * when there is a new active page or the destination enters the back stack. */
    @MainThread
    fun onSettledOnNewActivePage(onInactiveCallback: () -> Unit) {
        // The previous page is notified before its callback is replaced.
        lastOnInactiveCallback?.invoke()
        lastOnInactiveCallback = onInactiveCallback
    }

    /** Invokes the last inactive callback when the destination enters the back stack. */
    @MainThread
    fun onDestinationEnteringBackstack() {
        // The callback is not cleared here, so a later onSettledOnNewActivePage call invokes it
        // again.
        lastOnInactiveCallback?.invoke()
    }
}
