package com.fenbelio.mobile.videoplayer.util

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

class AndroidSafeStaticHolder<C : Any>(objectToHold: C) {

    /**
     * Exactly one of these is set: weak for context-bearing objects, strong otherwise. So once a
     * weak target is collected, heldObj returns null.
     */
    private val objectWeakRef: WeakReference<C>?
    private val objectStrongRef: C?

    init {
        if (objectToHold is Context
                || objectToHold is View
                || objectToHold is Fragment
                || objectToHold is android.app.Fragment) {
            // object contains a reference to a context in some way, don't strong-ref it
            objectWeakRef = WeakReference(objectToHold)
            objectStrongRef = null
        } else {
            objectWeakRef = null
            objectStrongRef = objectToHold
        }
    }

    // falls back to the strong reference when there is no weak reference or it has been cleared
    val heldObj: C?
        get() = if (objectWeakRef != null && objectWeakRef.get() != null) objectWeakRef.get() else objectStrongRef
}
