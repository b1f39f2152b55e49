package com.fenbelio.mobile.util;

/**
 * Small numeric helpers.
 */
public final class MathUtils {

    private MathUtils() {}

    /**
     * @return value limited to the range [min, max]
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * @return value limited to the range [min, max]
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
