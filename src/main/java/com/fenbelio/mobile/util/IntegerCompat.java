package com.fenbelio.mobile.util;

/**
 * Integer comparison, as {@link Integer#compare(int, int)}.
 */
public final class IntegerCompat {

    private IntegerCompat() {
    }

    public static int compare(int lhs, int rhs) {
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }
}
