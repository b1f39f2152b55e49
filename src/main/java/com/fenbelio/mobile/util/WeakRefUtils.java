package com.fenbelio.mobile.util;

import java.lang.ref.WeakReference;

/**
 * Provides a convenient method to validate a batch of
 * weak references coming from the calling code.
 */
public class WeakRefUtils {

    private WeakRefUtils() {}

    /**
     * Convenience method to check that WeakReferences referenced has a non-null value.
     *
     * @param weakRefs to be checked
     * @return true if every reference is non-null and still holds a value,
     * otherwise false
     */
    public static boolean isWeakRefSafe(WeakReference<?>... weakRefs) {
        // No arguments gives true, while a null array throws NullPointerException. A true result
        // can go stale once a referent is collected.
        for (WeakReference<?> objectaRef : weakRefs) {
            if (objectaRef == null || objectaRef.get() == null) {
                return false;
            }
        }
        return true;
    }
}
