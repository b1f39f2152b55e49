package com.fenbelio.mobile.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBinding

/**
 * Utility class for inflating ViewBinding instances from ViewStubs.
 *
 * Provides methods to either inflate existing ViewStubs or return already-inflated views,
 * avoiding duplicate inflation.
 */
object ViewStubUtils {

    /**
     * Inflates a ViewStub if not already inflated, or uses the existing inflated View, and binds it.
     *
     * @param container The parent ViewGroup that may contain the ViewStub
     * @param viewStubId The ID of the ViewStub resource
     * @param inflatedId The ID of the already inflated View, if any
     * @return The binding for the inflated or existing View
     */
    fun <T : ViewBinding> getOrInflateAndBind(
        container: ViewGroup,
        @IdRes viewStubId: Int,
        @IdRes inflatedId: Int,
        bindingProvider: (View) -> T,
    ): T {
        val view = getOrInflate(container, viewStubId, inflatedId)
        return bindingProvider(view)
    }

    /**
     * Takes both ids from the stub itself. The stub must still be in the container unless its
     * inflatedId view already exists.
     */
    fun <T : ViewBinding> getOrInflateAndBind(
        container: ViewGroup,
        viewStub: ViewStub,
        bindingProvider: (View) -> T,
    ): T {
        val view = getOrInflate(container, viewStub.id, viewStub.inflatedId)
        return bindingProvider(view)
    }

    /**
     * Inflates a ViewStub if not already inflated, or returns the existing inflated View.
     * It first checks inflatedId for an existing inflated view.
     *
     * @param container The parent ViewGroup that may contain the ViewStub
     * @param viewStubId The ID of the ViewStub resource
     * @param inflatedId The ID to check for an already inflated View
     * @return The inflated or existing View
     *
     * @throws IllegalStateException If the ViewStub cannot be found and no inflated View exists with the given ID
     */
    fun getOrInflate(
        container: ViewGroup,
        @IdRes viewStubId: Int,
        @IdRes inflatedId: Int,
    ): View {
        // First, check if the view has already been inflated
        val existingView = container.findViewById<View?>(inflatedId)

        // This is checked first because inflating removes the stub from the hierarchy, so a later
        // lookup by viewStubId finds nothing.
        if (existingView != null) {
            return existingView
        }

        // If not inflated, find the ViewStub and inflate it
        val viewStub = container.findViewById<ViewStub?>(viewStubId)

        // If the stub had no inflatedId, a second call finds neither view and throws here.
        return viewStub?.inflate()
            ?: throw IllegalStateException(
                "ViewStub not found with ID ${
                    container.resources.getResourceEntryName(
                        viewStubId,
                    )
                }. " +
                        "Was it already inflated without an inflatedId?",
            )
    }

    /**
     * Inflates the stub with this id inside the view, if it is still there. True when this call
     * inflated it; false when it was inflated before (or never there).
     */
    @JvmStatic
    fun inflate(container: View, @IdRes viewStubId: Int): Boolean {
        val viewStub = container.findViewById<ViewStub?>(viewStubId) ?: return false
        viewStub.inflate()
        return true
    }

    /** The same, looking for the stub in the activity's window. */
    @JvmStatic
    fun inflate(activity: Activity, @IdRes viewStubId: Int): Boolean =
        inflate(activity.window.decorView, viewStubId)
}
