package com.fenbelio.mobile.util;

import butterknife.Unbinder;

/**
 * ButterKnife helpers, written from their callers.
 */
public final class ButterKnifeUtils {

    private ButterKnifeUtils() {
    }

    /**
     * Unbinds the views bound through unbinder; a null unbinder, or one whose bindings are already
     * cleared, is left as it is.
     */
    public static void safeUnbind(Unbinder unbinder) {
        if (unbinder == null) {
            return;
        }
        try {
            unbinder.unbind();
        } catch (IllegalStateException alreadyUnbound) {
            // ButterKnife throws when the bindings were already cleared.
        }
    }
}
