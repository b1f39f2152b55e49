package com.fenbelio.mobile.util;

import android.content.res.Resources;

public class UnitUtils {
    private UnitUtils() {
        // util class
    }

    /**
     * Converts DP units to Pixels taking into account the screen
     * density
     *
     * @param dp Unit in DP to convert
     * @return Unit in Pixels
     */
    public static float dpToPx(float dp) {
        // 160 dpi is the baseline, so 10dp is 20px at 320 dpi. System display metrics are used,
        // not the app's resources.
        return dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Converts Pixels units to DP taking into account the screen
     * density
     *
     * @param px Unit in Pixels to convert
     * @return Unit in DP
     */
    public static float pxToDp(float px) {
        return px / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Clamps instead of wrapping, so 3,000,000,000L gives Integer.MAX_VALUE.
     */
    public static int safeLongToInt(long l) {
        if (l < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        } else if (l > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else {
            return (int) l;
        }
    }
}
