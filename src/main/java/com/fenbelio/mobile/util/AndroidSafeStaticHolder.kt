package com.fenbelio.mobile.util

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * Generic holder for an object that will be stored in a static class member
 * An instance of Context can't be added to the static class member
 *  e.g. activity context that references the app context will cause a leak
 * Android contexts, views and fragments are wrapped in a weak reference, anything else is held strongly
 */
class AndroidSafeStaticHolder<C>(objectToHold: C) {
    /**
     * Exactly one of the two references is non-null, fixed at construction and never reassigned.
     */
    private var objectWeakRef: WeakReference<C>?
    private var objectStrongRef: C?

    init {
        // Always hold static references in a weak reference to avoid leaking unexpected contexts passed in
        // use a strong reference of the underlying object if it is not an Android context or view to
        // avoid unnecessary garbage collection of weak references
        if (objectToHold is Context ||
            objectToHold is View ||
            objectToHold is Fragment ||
            objectToHold is android.app.Fragment
        ) {
            // Both the support and framework Fragment types are weakly held, since either can keep
            // its activity reachable.
            objectWeakRef = WeakReference(objectToHold)
            objectStrongRef = null
        } else {
            objectStrongRef = objectToHold
            objectWeakRef = null
        }
    }

    // If object is completely GCed, it should have a null reference here.
    val heldObj: C?
        get() {
            if (objectWeakRef != null) {
                // Once the weak target is collected this returns null. The strong reference is
                // always null on this path.
                return if (objectWeakRef!!.get() !== null) objectWeakRef!!.get() else null
            }
            return objectStrongRef
        }
}
